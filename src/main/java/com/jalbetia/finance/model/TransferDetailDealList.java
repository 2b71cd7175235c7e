package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Paged bid and deal list response; the rows sit in data.transferBidList.
 */
public class TransferDetailDealList extends Result implements Serializable {

    public TransferDetailDealList$DataEntity data;

}
