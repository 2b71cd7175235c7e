/*
 * Extends Result with a data payload that holds a telephone string and one order. The order
 * combines identifiers, agency names, status text and star flags with three lists that shape its
 * display: GroupEntity groups plus header and body ColumnDisplayGroupEntity lists.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class RequirementOrderProjListDetail extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String telephone;
        public OrderEntity order;

        public static class OrderEntity {
            public int id;
            /**
             * dxzfId is held apart from id, so each order carries two separate int identifiers.
             */
            public int dxzfId;
            public String name;
            public String capitalAgencyName;
            public String channelAgencyName;
            public String status;
            public String statusDescription;
            /**
             * isCapitalStared, isChannelStared and canStar are three independent flags; nothing in
             * this type ties their values together.
             */
            public boolean isCapitalStared;
            public boolean isChannelStared;
            public boolean canStar;
            public int fundRequirementType;
            public List<GroupEntity> groups;
            public List<ColumnDisplayGroupEntity> headerDisplayGroups;
            public List<ColumnDisplayGroupEntity> displayGroups;
        }
    }
}
