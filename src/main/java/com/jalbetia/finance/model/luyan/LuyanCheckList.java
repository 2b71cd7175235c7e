/*
 * Paged response listing earlier review applications; data carries the page numbers and the
 * LuyanCheckItem rows under RoadshowShenHeList.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 之前申请审核的路演
 */
public class LuyanCheckList extends Result {
    public DataEntity data;


    public static class DataEntity implements Serializable {
        public int currentPageNo;
        public List<LuyanCheckItem> RoadshowShenHeList;
        public int nextPageNo;
    }
}
