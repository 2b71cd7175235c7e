/*
 * Wraps a Result with a payload that nests a second data object, so the requirement fields are
 * reached as data.data. Beside it the payload carries option lists: cooperating banks as
 * IdNameEntity, a list of file strings, and channel types as ValueDescriptionEntity. The inner
 * object holds ids, amounts and texts as strings, validity days as an int, and three GroupEntity
 * parts.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundServiceChannelOrderWaitDetail extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable{

        public InnerDataEntity data;
        
        /**
         * These are selectable options; the value chosen for one requirement sits in the inner
         * cooperateBank String.
         */
        public List<IdNameEntity> cooperateBank;
        
        public List<String> fileList;
        
        public List<ValueDescriptionEntity> channelType; 

        public static class InnerDataEntity implements Serializable{

            public int requirementId;
            public int dxzfId;
            public String requirementDxzfName;
            public String totalFund;
            public String listcoCode;
            public String listcoName;
            public String requirementOwnerName;
            public String name;// 需求标题
            public String checkList;// 审核清单
            public String checkListOther;// 审核清单其他
            public String serviceTel;// 400电话
            public String feeRate;// 费用比例(%)
            public int validityDays;// 计划配资天数
            public String approvalDay;// 审核时间
            public String memo;// 备注
            public String agencyName;// 所属机构名称
            public String requirementType;// 需求类型
            /**
             * This is a single String, while the outer payload's cooperateBank is a list of
             * IdNameEntity, so the two fields share a name but not a type.
             */
            public String cooperateBank;// 合作托管行, 枚举(暂时没有其他查询接口方式, 直接硬编码): BANK_OF_CHINA("中国银行")／AGRICULTURAL_BANK("中国农业银行")／BANK_OF_COMMUNICATIONS("交通银行");
            public String cooperateBankOther;// 合作托管行其他
            /**
             * Three GroupEntity parts: one detail group, a list of groups declared as ArrayList,
             * and one owner group.
             */
            public GroupEntity detailGroup;
            public ArrayList<GroupEntity> groups;
            public GroupEntity ownerGroup;
            
        }

    }

}
