/*
 * Paged order list response: data holds currentPageNo, nextPageNo and the OrderListItem rows in
 * list.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class OrderList extends Result {
    public DataEntity data;


    public static class DataEntity implements Serializable {
        public int currentPageNo;
        public List<OrderListItem> list;
        public int nextPageNo;
    }
}
