/*
 * One fund row where counts, fees and rates are strings, each paired with a unit string, plus
 * three booleans.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;
import java.util.List;

public class IntelligenceAgencyItem implements Serializable {
    public int id;//id
    public String fundCompanyName;//基金名
    public String countDxzf; // 基金参与过的项目总数
    public String countDxzfUnit;
    public String averageFeeItem;//平均承销费用
    public String averageFeeItemUnit;
    public String averagePirceRate;// 折扣;
    public String averagePirceRateUnit;
    public List<String> investPrefer; // 标签
    /**
     * Nothing here keeps this string in step with investPrefer; each is set on its own.
     */
    public String investPreferName; // 标签名字，用逗号分隔
    public boolean isTop;
    public boolean isLast;
    public boolean isExtracted;
}
