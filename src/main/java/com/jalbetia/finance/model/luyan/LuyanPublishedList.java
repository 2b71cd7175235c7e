/*
 * Paged response for roadshows the user published earlier; the same data block also carries
 * RoadshowAttendList, so both lists share one pair of page numbers.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 之前发布的路演
 */
public class LuyanPublishedList extends Result {
    public DataEntity data;


    public static class DataEntity implements Serializable {
        public int currentPageNo;//当前页
        public ArrayList<LuyanItem> RoadshowPublishList;
        public ArrayList<LuyanItem> RoadshowAttendList;
        public int nextPageNo;//下一页
    }
}
