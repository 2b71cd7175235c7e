/*
 * Wraps a Result with a payload that nests a second data object, reached as data.data, beside the
 * option lists for interest frequency, leverage ratio, cooperating channels and files. The inner
 * object holds ids, amounts and rates as strings, a money type code, validity days as a double,
 * the support flags as ints, and GroupEntity sections.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 待处理中的优先配资请求的详情
 */
public class FundServicePriorityOrderWaitDetail extends Result {

    public DataEntity data;
    public static class DataEntity implements Serializable {

        public InnerDataEntity data;
        
        /**
         * The options are IndexDescription pairs, while the inner interestFrequency is a single
         * String; CapitalEntity documents codes 1 to 3 for that field.
         */
        public List<IndexDescription> interestFrequency;
        /**
         * The leverage ratio options are plain strings, matching the inner leverageRatio String.
         */
        public List<String> leverageRatio;
        
        public List<IdNameEntity> cooperateChannels;
        
        public List<String> fileList;
        
        public static class InnerDataEntity implements Serializable{
            public int dxzfId;
            public int requirementId;
            public String ownFund;
            public String maxLend;
            public String listcoCode;
            public String listcoName;
            public String requirementOwnerName;
            public int moneyType;
            /**
             * validityDays is a double here, but an int in ChannelWaitingOrders and
             * PriorityReceivedOrders.
             */
            public double validityDays;
            public String leverageRatio;
            public String frontRate;
            public String interestFrequency;
            public String pcx;
            public String yjx;
            public String serviceTel;
            public String approvalDay;
            public String checkList;
            public String checkListOther;
            /**
             * The chosen channel is kept as text; the IdNameEntity options sit in
             * cooperateChannels on the outer payload.
             */
            public String cooperateTongdao;
            public String cooperateTongdaoOther;
            public String memo;
            public String agencyName;
            public int enableComplement;// 是否支持补仓：1-是， 0-不是
            public int enablePbc;// 是否支持PBC收益权：1-是，0-不是
            public String requirementType;
            public String backendRate;// 后台费用
            public String complementTime;// 补仓时效
            public List<GroupEntity> groups;
        
            
        }
        
        
    }
    
    
}
