/*
 * Wraps a Result with a payload that holds one received order. The order carries an id, a title,
 * total fund and status strings, star and approval flags, the names of the capital agency and of
 * the requirement owner, a channelId, and GroupEntity sections.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.util.List;

public class FundServiceChannelOrderReceivedDetail extends Result {

    public DataEntity data;

    public static class DataEntity {

        public OrderEntity order;

        public static class OrderEntity {
            public int orderId;
            public String title;
            public String totalFund;
            public String status;
            public String statusDescription;

            public boolean canStar;// 是否可以取消标星
            public boolean isRequirementStared;// 需求是否被标星
            public boolean isCapitalStared;// 资方是否被标星
            public boolean isChannelApproved;// 渠道是否审核通过
            public String capitalAgencyName;// 资方机构名称
            public String requirementOwnerName;// 需求发起人名字
            public int channelId;
            /**
             * This list is named groups, while FundServicePriorityReceivedDetail calls its
             * GroupEntity list groupCellList.
             */
            public List<GroupEntity> groups;

        }
    }
}
