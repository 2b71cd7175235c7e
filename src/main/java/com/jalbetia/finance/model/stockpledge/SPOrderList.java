/*
 * Paged Result of GpzyOrderEntity orders, with current and next page numbers.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class SPOrderList extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public ArrayList<GpzyOrderEntity> list;
    }
}
