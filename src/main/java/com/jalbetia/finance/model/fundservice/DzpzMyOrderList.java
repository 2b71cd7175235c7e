/*
 * Wraps a Result with a payload that is one page of orders: page numbers and the order entries.
 * Each entry holds names, listco fields, a String status with its description, a star marker with
 * its description, a requirement type, an isLast flag, and three ColumnDisplayGroupEntity lists
 * for the top, middle and bottom areas.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class DzpzMyOrderList extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<OrdersEntity> orders;

        public static class OrdersEntity implements Serializable {

            public int id;
            public String name;
            public String orderName;
            public String listcoCode;
            public String listcoName;
            public String status;
            /**
             * The star marker is a String, not a boolean like isLast.
             */
            public String isStared;// 是否标星
            public String isStaredDescription;
            public String statusDescription;
            public String requirementType;// 配资类型
            public boolean isLast;
            public List<ColumnDisplayGroupEntity> topDisplayGroups;
            public List<ColumnDisplayGroupEntity> middleDisplayGroups;
            public List<ColumnDisplayGroupEntity> bottomDisplayGroups;
            
            
            
        }

    }

}
