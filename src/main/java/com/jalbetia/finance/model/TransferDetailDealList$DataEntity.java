package com.jalbetia.finance.model;

import java.util.List;

/**
 * transferBidList holds TransferItem, not the bid entity type declared beside this class.
 */
public class TransferDetailDealList$DataEntity {

    public int currentPageNo;
    public int nextPageNo;
    public List<TransferItem> transferBidList;


}
