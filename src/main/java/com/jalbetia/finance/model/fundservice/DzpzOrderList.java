/*
 * Wraps a Result with a payload that is one page of orders. Each entry holds an id, an order name,
 * listco fields, a star marker, an int status with its description, and top, middle and bottom
 * ColumnDisplayGroupEntity lists.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 对资配资订单列表
 */
public class DzpzOrderList extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<OrdersEntity> orders;

        public static class OrdersEntity implements Serializable {

            public int id;
            public String orderName;
            public String listcoCode;
            public String listcoName;
            public String isStared;//是否被标星或取消标星
            /**
             * status is an int here, while DzpzMyOrderList.OrdersEntity keeps it as a String.
             */
            public int status;
            public String statusDescription;
            public List<ColumnDisplayGroupEntity> topDisplayGroups;
            public List<ColumnDisplayGroupEntity> middleDisplayGroups;
            public List<ColumnDisplayGroupEntity> bottomDisplayGroups;
        }
    }
}
