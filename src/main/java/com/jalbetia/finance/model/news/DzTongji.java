/*
 * Holds a response whose data carries a title, a description and two lists of DxzfListItem,
 * alongside whatever Result itself carries.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class DzTongji extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public String title;
        public String desc;

        public List<DxzfListItem> dxzfList;
        public List<DxzfListItem> dxzfHistoryList;

    }
}
