/*
 * Result with the full detail of one stock pledge requirement. It covers the expected money, cost
 * and pledge-rate ranges, the final agreed figures, shareholder and risk flags, the bridge fund,
 * and several display group lists. Rates are doubles here but Strings in GpzyEntity, and
 * gpzyServiceId is a String here but an int there, so mapping between the two needs conversion.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class StockPledgeRequirementDetail extends Result {//股票质押需求详情

    public DataEntity data;

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class DataEntity implements Serializable {

        public int id;
        public String status;
        public String listcoName;
        public String listcoCode;
        public double expectMoneyMin;//预期融资金额
        public double expectMoneyMax;//预期融资金额
        public double expectFinancingCostMin;//预期融资成本
        public double expectFinancingCostMax;//预期融资成本
        /**
         * A double here, while GpzyEntity and SPRequirementEntity hold youxianPledgedRate as a
         * String. The text form is kept separately in youxianPledgedRateDisplay.
         */
        public double youxianPledgedRate;
        public double expectPledgedRateMin;
        public double expectPledgedRateMax;
        public int remainderValidDay;
        public String dateExpectGetMoney;
        public String dateJiejin;
        public double finalFinancingCost; //最终融资成本
        public double finalPledgedRate; //最终股票质押率
        public double finalPledgedAmount;
        public double remainderPledgedRateMin;
        public double remainderPledgedRateMax;
        public double pledgedStockAmount;
        public long createTime;
        public long updateTime;
        public int publisherId;
        public int isTuoguan;
        public int isBigHolder;
        public int isAgreeForceFair;
        public int shareholderFatherType;
        public String shareholderName;
        public String shareholderChildType;
        public String mainunderwriter;
        public String industry;
        public double holdStockAmount; //当前持有股票数量（股）
        public String fundUsage; //资金用途
        public int isPerformanceCompensation; //股权平仓后是否承诺对业绩补偿
        /**
         * An int here but a double in GpzyEntity.
         */
        public int isNeedBridgeFund; //是否需要过桥资金
        public double bridgeFund; //过桥金额
        public int financingPrefer; //融资偏好，0 应急资金，1 长期使用
        public String financeEntity; //融资主体
        public String remark;
        public int serviceType; //1 股票质押，可能有别的服务
        public double lowerPrice; // 跌破价
        public String youxianPledgedRateDisplay;
        public String remainderPledgedRateDisplay;
        /**
         * dxzfId and gpzyServiceId are Strings, unlike the int ids elsewhere in this class.
         */
        public String dxzfId;
        public String gpzyServiceId;
        public double dateExpectFinancingLimit; // 期望融资期限
        public ArrayList<GroupEntity> requireDisplayGroup;
        public ArrayList<GroupEntity> produceDisplayGroup;
        /**
         * Its element type is a wildcard, so code reading the list gets each item as Object and
         * must cast it.
         */
        public ArrayList<?> gpzyPlanListItem;
        public ArrayList<ColumnDisplayGroupEntity> headDisplayGroup;
        public String statusValue;
    }
}
