/*
 * Response wrapper for one page of custom roadshows. It inherits Result and adds a data block.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 定制的路演
 */
public class DzLuyan extends Result {
    public DataEntity data;


    /**
     * Holds the paging pair and the DzLuyanItem rows for the current page.
     */
    public static class DataEntity implements Serializable {
        public int currentPageNo;//当前页
        public List<DzLuyanItem> RoadshowList;
        public int nextPageNo;//下一页
    }
}
