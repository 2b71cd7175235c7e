/*
 * Paged Result: data holds the current and next page numbers and a list of TransferItem bids.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.transfer.TransferItem;

import java.io.Serializable;
import java.util.List;

public class BuyerBuyAndDone extends Result implements Serializable {

    public DataEntity data;

    public class DataEntity implements Serializable {

        public int nextPageNo;
        public int currentPageNo;
        public List<TransferItem> transferBidList;
    }
}
