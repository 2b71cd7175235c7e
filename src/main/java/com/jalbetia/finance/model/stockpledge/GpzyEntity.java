/*
 * Flat, serializable record of one stock pledge requirement as shown in lists. It holds the
 * company name and code, the expected money and pledge-rate ranges, shareholder details, the
 * figures the user first entered, timestamps and two lists of column display groups. Several
 * fields share names with StockPledgeRequirementDetail and SPRequirementEntity but have other
 * types, so values can't be copied between these classes without conversion.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GpzyEntity implements Serializable {

    public String status;
    public String statusValue;
    public int id;
    public String listcoName;
    public String listcoCode;
    public double expectMoneyMin;
    public double expectMoneyMax;
    /**
     * The min and max rate bounds are Strings here, while SPRequirementEntity and
     * StockPledgeRequirementDetail hold pledge-rate ranges as double.
     */
    public String remainderPledgedRateMin;
    public String remainderPledgedRateMax;
    public String expectPledgedRateMin;
    public String expectPledgedRateMax;
    public int isAgreeForceFair;//0:受控股股东意志股票无风险；1:（默认）接受控股股东/实际控制人增加股票质押融资
    public int isBigHolder; //0:公司存在大股东减持计划/股东违规减持记录/后期可能违规减持，1:（默认）公司无风险
    /**
     * Declared double here, while StockPledgeRequirementDetail declares isNeedBridgeFund as int.
     */
    public double isNeedBridgeFund;
    public String remainderPledgedRate;
    public String youxianPledgedRate;
    public String remark;
    public String shareholderName;
    public int shareholderFatherType;
    public String shareholderChildType;
    public String dateJiejin;
    public int isStared;//0: 以为收藏，1:收藏
    /**
     * A double here but an int in SPRequirementEntity.
     */
    public double pledgedStockAmount; //初始用户填写的质押股票数量
    public long createTime;
    public long updateTime;
    public int isTuoguan;// 0:无托管权限要求，1:有股票托管权限要求
    public double finalFinancingCost; //初始用户填写的 融资成本
    public double finalPledgedRate;  //初始用户填写的 最终初始按折扣
    public double finalPledgedAmount;
    public double holdStockAmount;
    public String financeEntity;
    public String dateExpectGetMoney;
    public String mainunderwriter;
    public String industry;  // 所属行业
    public String youxianPledgedRateDisplay;
    public String remainderPledgedRateDisplay;
    public double dateExpectFinancingLimit;//预期融资期限
    public double expectFinancingCostMax;//期望融资成本上限
    public double expectFinancingCostMin;// 期望融资成本下限

    public String fundUsage;// 资金用途
    //是否承诺股权平仓后对业绩承诺进行补偿
    public int isPerformanceCompensation;
    /**
     * An int here, while StockPledgeRequirementDetail carries gpzyServiceId as a String.
     */
    public int gpzyServiceId;
    public String statusDescription;
    public int remainderValidDay;
    public int financingPrefer;
    public boolean isLast;
    public int publisherId;
    public int serviceType;// 1 代表交易平台中的股票质押需求

    public ArrayList<ColumnDisplayGroupEntity> headDisplayGroup;
    public ArrayList<ColumnDisplayGroupEntity> displayGroups;
}
