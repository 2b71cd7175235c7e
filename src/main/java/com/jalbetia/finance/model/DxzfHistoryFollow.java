/*
 * Paged Result whose data holds two lists of DxzfHistoryFollowItem: dxzfList and dxzfHistoryList.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfHistoryFollow extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int nextPageNo;
        public int currentPageNo;
        public List<DxzfHistoryFollowItem> dxzfList;
        public List<DxzfHistoryFollowItem> dxzfHistoryList;
    }
}
