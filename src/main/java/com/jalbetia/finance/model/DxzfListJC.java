/*
 * Paged Result whose data holds page numbers and two lists of DxzfListJCItem: dxzfPeiziList and
 * dxzfTongdaoList.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListJC extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int nextPageNo;
        public int currentPageNo;
        public List<DxzfListJCItem> dxzfPeiziList;
        public List<DxzfListJCItem> dxzfTongdaoList;
    }


}
