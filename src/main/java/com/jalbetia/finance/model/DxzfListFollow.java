/*
 * Paged Result whose data holds the current and next page numbers and a list of DxzfListItem.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListFollow extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int nextPageNo;
        public int currentPageNo;

        public List<DxzfListItem> dxzfList;
    }


}
