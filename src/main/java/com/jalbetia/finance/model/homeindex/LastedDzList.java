/*
 * Extends Result with a data payload that is one page of LastedDzItem entries in dxzfHistoryList,
 * with currentPageNo and nextPageNo as ints.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class LastedDzList extends Result {


    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public ArrayList<LastedDzItem> dxzfHistoryList;

    }

}
