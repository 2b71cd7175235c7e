/*
 * Holds one requirement entry. It has ids, fund amounts kept as strings, time limits and counts as
 * ints, owner and company details, flags, and two display structures: column groups and
 * GroupEntity sections.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 需求列表中的实体
 */
public class FundRequirementEntity implements Serializable {

    
    
    
    public int id;// ：需求Id
    public int orderId;// 订单Id
    /**
     * dxzfId is a String here, while the detail classes such as ChannelServiceDetail hold it as an
     * int.
     */
    public String dxzfId;// 对应的对话资方title.id

    public String memo;// 备注

    public int fundArrivalTime;// 买方要求到账时间,-1 表示尽快到账
    public int moneyType;// 保证金类型，MONEY(货币),GOLD（黄金），OIL（原油）, HOGSTY（猪舍），OTHERS（其他）

    public int idType;// 证件类型
    public String idNumber;// 证件号码

    public int type;// 配资类型，STOCK(股票), FUTURES(期货)

    public String totalFund;// 配资总资金的说明

    public String ownFund;// 自有资金

    public String requireFund;

    public int fundTimeLimit;// 配资期限

    public int fundsPersonCount;// 出资人个数

    public int requireValidTime;// 需求有效时间

    public String requirementType;// 都资配资/优先配资
    public String fundsSourceType;// 资金来源 (无 默认个人)
    public int fundsSourceTypeId;
    public String fundsComplementType;// 补仓渠道(无 默认配资补充)
    public int fundsComplementTypeId;

    /**
     * ownerType is an int here, while the order list entries keep it as a String.
     */
    public int ownerType;// 发起方个人还是机构 INDIVIDUAL(1对1服务)/FUND_COMPANY(1对多服务)",
    public String requirementOwnerName;// 发起人/机构名称
    public String title;// "需求名称",
    public String name;

    public String statusName;// 需求状态名

    /**
     * enableComplement and enablePcBc are ints, not booleans; CapitalEntity documents 1 and 0 for
     * its own enableComplement.
     */
    public int enableComplement;// 是否支持收益权
    public int enablePcBc;// 是否PC补仓
    public String status;// 需求状态

    public String listcoName;
    public String listcoCode;

    public String companyName;
    public String contactInfo;
    public String contact;
    public String netAssetLastYear;
    public String profileLastYear;
    public String revenueLastYear;
    public String assetLastYear;
    public String depositPersonal;
    public String securityAsset;// 交易特点
    
    public  boolean isAcceptByUser;// 用户是否接受过该需求
    
    /**
     * serviceType is an int code here, while ChannelServiceDetail.OrderEntity stores it as a
     * String.
     */
    public int serviceType; //1-对资配资  2-专业配资
    
    public  List<ColumnDisplayGroupEntity> displayGroups;
    
    /**
     * listGroup holds GroupEntity sections, separate from the column-based displayGroups above.
     */
    public List<GroupEntity> listGroup;
}
