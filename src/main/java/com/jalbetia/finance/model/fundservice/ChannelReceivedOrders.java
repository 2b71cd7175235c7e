/*
 * Wraps a Result with a payload that is one page of received orders: current and next page numbers
 * plus the order entries. Each entry carries order and requirement ids, a status with its
 * description, fund amounts as doubles, listco fields, an isLast flag, validity days and owner
 * details.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.util.List;

public class ChannelReceivedOrders extends Result {

    public DataEntity data;

    public static class DataEntity {

        public int currentPageNo;
        public int nextPageNo;

        public List<OrdersEntity> orders;

        public static class OrdersEntity {
            public int orderId;
            public int requirementId;
            public int requirementType;
            /**
             * status is a String here, but an int in ChannelWaitingOrders.RequirementsEntity, so
             * code that reads both entry types must handle the two separately.
             */
            public String status;
            public String statusDescription;
            public double totalFund;
            public double ownFund;
            public double maxLend;
            public String listcoCode;
            public String listcoName;
            public boolean isLast;
            public int validityDays;// 计划配资天数
            public String ownerType;// "INDIVIDUAL(1对1服务)/FUND_COMPANY(1对多服务)",
            public String ownerName;// "资方名称(1对多服务有)",
            public String name;// "1对1服务有agencyName渠道的时候 则为渠道名称"
            public String isStared;// 是否标星
        }
    }
}
