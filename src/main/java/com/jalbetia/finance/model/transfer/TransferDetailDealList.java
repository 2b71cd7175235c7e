/*
 * Paged Result listing bid records as TransferItem objects, with current and next page numbers.
 */
package com.jalbetia.finance.model.transfer;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 股权转让成交方记录
 */
public class TransferDetailDealList extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity {

        public int currentPageNo;
        public int nextPageNo;
        public List<TransferItem> transferBidList;
    }
}
