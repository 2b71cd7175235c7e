package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class CapitalEntity implements Serializable {

    public int id;
    public int status;
    public String statusDescription;
    public String mobile;// 联系方式

    public String serviceTel;// 400电话

    public String memo;// 备注

    public String cooperateTongdao;// 配资渠道

    public String cooperateTongdaoOther;// 配资渠道其他

    public String checkList;// 审核清单

    public String checkListOther;// 审核清单其他

    /**
     * enableComplement and enablePbc are ints with 1 for yes and 0 for no; no other value is
     * defined here.
     */
    public int enableComplement;// 是否支持补仓：1-是， 0-不是

    public String complementTime;// 补仓时效

    public int enablePbc;// 是否支持PBC收益权：1-是，0-不是

    public String agencyName;// 公司名字
    
    public String frontRate;// 前台费用

    public String backendRate;// 后台费用

    public String approvalDay;// 审核时间

    public String leverageRatio;// 平仓线的杆杆率：1:1 表示1配1，平仓线为100%

    public String pcx;// 平仓线

    public String yjx;// 预警

    /**
     * Held as a String, so compare it with "1", "2" or "3", not with ints.
     */
    public String interestFrequency;// 计息频率：1-按周，2-按半月，3-按月

}
