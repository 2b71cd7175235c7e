/*
 * Wraps a Result with a payload that has top-level fields and a nested order. The top level holds
 * an id, listco fields, a pledged rate and amount, GroupEntity cells and head display groups. The
 * order has its own ids and listco fields, amounts as doubles, type and agency strings, a money
 * type code and a second GroupEntity list.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriorityServiceDetail extends Result {

    public DataEntity data;

    public static class DataEntity {

        /**
         * id is a String at this level, while OrderEntity.id is an int.
         */
        public String id;
        public String listcoCode;
        public String listcoName;

        // 股票质押
        public String pledgedRate;
        public String pledgedStockAmount;

        public ArrayList<GroupEntity> groupCellList;
        public ArrayList<ColumnDisplayGroupEntity> headDisplayGroup;

        public OrderEntity order;

        public static class OrderEntity implements Serializable {
            public int id;
            public int dxzfId;
            public String name;
            public String listcoCode;
            public String listcoName;
            public String fundRequirementType;
            public String agencyType;
            public String agencyName;
            /**
             * "总资金" 1对1实际传的值是fundAmount 1对多实际传的值是maxLend
             */
            public double maxLend;

            public double ownFund;
            /**
             * "交易资金类型":
             * "MONEY(货币),GOLD（黄金）,OIL（原油）,HOGSTY（猪舍）,OTHERS（其他） ",
             */
            public int moneyType;

            /**
             * This field is distinct from DataEntity.groupCellList and is declared as List rather
             * than ArrayList.
             */
            public List<GroupEntity> groupCellList;

        }

    }
}
