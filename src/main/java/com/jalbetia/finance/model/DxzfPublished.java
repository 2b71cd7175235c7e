/*
 * Paged Result whose data holds page numbers and a list of DxzfListItem.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfPublished extends Result implements Serializable {


    public DataEntity data;

    public static class DataEntity {
        public int nextPageNo;
        public int currentPageNo;
        public List<DxzfListItem> dxzfList;
    }
}
