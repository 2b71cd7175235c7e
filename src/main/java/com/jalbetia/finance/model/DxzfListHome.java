/*
 * Paged Result whose data holds page numbers, an int dxzfListCount, and two DxzfListItem lists:
 * dxzfList and dxzfHistoryList.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListHome extends Result implements Serializable {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int nextPageNo;
        public int currentPageNo;
        public int dxzfListCount;
        public List<DxzfListItem> dxzfList;
        public List<DxzfListItem> dxzfHistoryList;
    }
}
