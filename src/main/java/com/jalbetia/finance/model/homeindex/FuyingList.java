/*
 * Extends Result with a data payload that is one page of FuyingItem entries with currentPageNo and
 * nextPageNo.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class FuyingList extends Result {


    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        /**
         * Both page numbers are plain ints; nothing here derives nextPageNo from currentPageNo.
         */
        public int nextPageNo;
        public ArrayList<FuyingItem> listData;

    }

}
