/*
 * Wraps a Result with a payload that holds one priority order. The order carries ids, a title, own
 * fund and max lend as strings, a status string with its description, owner and channel names,
 * star and approval flags, and a list of GroupEntity cells.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.util.List;

public class FundServicePriorityReceivedDetail extends Result {

    public DataEntity data;

    public static class DataEntity {

        public OrderEntity order;

        public static class OrderEntity {

            /**
             * canStar is a plain boolean, like the field of the same name in
             * FundServiceChannelOrderReceivedDetail.
             */
            public boolean canStar;

            public int id;

            public int dxzfId;

            public String name; // "需求标题",

            public String ownFund; // "自有资金",

            public String maxLend; // "最高配资额度",

            public String status; // "订单状态 “WAITING("待处理"), CHANNEL_REJECTED(已拒绝"), CHANNEL_APPROVED(已审核"), INVALID(已到期")",

            public String statusDescription;

            public String requirementOwnerName; // "发起需求方名称",

            public String channelAgencyName; // "渠道名称",

            public int fundRequirementType; // "需求id ",

            public boolean isChannelStared; // "渠道方是否标星",

            public boolean isRequirementStared; // "需求方是否标星",

            public boolean isCapitalApproved; // "资方已经审核通过",

            /**
             * This list is named groupCellList, while the channel detail classes call their
             * GroupEntity list groups.
             */
            public List<GroupEntity> groupCellList;
        }
    }
}
