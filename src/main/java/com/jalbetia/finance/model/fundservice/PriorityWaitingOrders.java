/*
 * Wraps a Result with a payload that is one page of waiting priority requirements: current and
 * next page numbers plus the requirement entries. Each entry carries ids, an int status with its
 * description, amounts as doubles, listco fields, an isLast flag, validity days and owner details.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class PriorityWaitingOrders extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable{

        public int currentPageNo;
        public int nextPageNo;

        public List<RequirementsEntity> requirements;

        /**
         * Unlike ChannelWaitingOrders, both nested types here implement Serializable.
         */
        public static class RequirementsEntity implements Serializable{
            public int orderId;
            public int requirementId;
            public int requirementType;
            public int status;
            public String statusDescription;
            public double totalFund;
            public double ownFund;
            public double maxLend;
            public String listcoCode;
            public String listcoName;
            public boolean isLast;
            /**
             * validityDays is a double here, but an int in
             * ChannelWaitingOrders.RequirementsEntity.
             */
            public double validityDays;// 计划配资天数
            public String ownerType;// "INDIVIDUAL(1对1服务)/FUND_COMPANY(1对多服务)",
            public String ownerName;// "资方名称(1对多服务有)",
            public String name;// "1对1服务有agencyName渠道的时候 则为渠道名称"
            public String isStared;// 是否标星
        }
    }
}
