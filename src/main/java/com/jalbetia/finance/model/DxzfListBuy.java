/*
 * Paged Result whose data holds the current and next page numbers and a list of DxzfListBuyItem
 * bids.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListBuy extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int currentPageNo;
        public int nextPageNo;
        public List<DxzfListBuyItem> dxzfBidList;
    }
}
