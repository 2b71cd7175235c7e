/*
 * Extends Result with a data payload that holds one FundRequirementEntity, an email string and a
 * list of orders. Each order carries id, status text, listco code and name, an order name and
 * ColumnDisplayGroupEntity lists split into top, middle and bottom.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class RequirementPeiziProj extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public FundRequirementEntity fundRequirement;
        public String email;
        public List<OrdersEntity> orders;

        public static class OrdersEntity implements Serializable {
            public int id;
            public String status;
            public String statusDescription;
            public String listcoCode;
            public String listcoName;
            public String orderName;
            /**
             * isStared is a String here, not a boolean as in RequirementOrderProjListDetail, so
             * readers compare text rather than test a flag.
             */
            public String isStared;
            public List<ColumnDisplayGroupEntity> topDisplayGroups;
            public List<ColumnDisplayGroupEntity> middleDisplayGroups;
            public List<ColumnDisplayGroupEntity> bottomDisplayGroups;
        }
    }
}
