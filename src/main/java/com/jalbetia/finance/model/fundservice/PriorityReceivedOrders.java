/*
 * Wraps a Result with a payload that is one page of received priority orders: current and next
 * page numbers plus the order entries. Each entry carries ids, a status string with its
 * description, amounts, listco fields, validity days, an isLast flag and owner details.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.util.List;

public class PriorityReceivedOrders extends Result {

    public DataEntity data;

    public static class DataEntity {

        public int currentPageNo;
        public int nextPageNo;

        public List<OrdersEntity> orders;

        public static class OrdersEntity {
            public int orderId;
            public int requirementId;
            public int requirementType;
            public String status;
            public String statusDescription;
            /**
             * maxLend and ownFund are Strings here, while ChannelReceivedOrders.OrdersEntity holds
             * them as doubles.
             */
            public String maxLend;
            public String ownFund;

            public String listcoCode;
            public String listcoName;

            public int validityDays;// 计划配资天数
            public boolean isLast;

            public String ownerType;// "INDIVIDUAL(1对1服务)/FUND_COMPANY(1对多服务)",
            public String ownerName;// "资方名称(1对多服务有)",
            public String name;// "需求名称 1对1服务有agencyName渠道的时候 则为渠道名称"
            public String isStared;// 是否标星
        }
    }
}
