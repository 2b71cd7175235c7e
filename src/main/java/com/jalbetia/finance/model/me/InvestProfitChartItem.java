/*
 * Chart point whose date and value are both kept as strings.
 */
package com.jalbetia.finance.model.me;

import java.io.Serializable;

public class InvestProfitChartItem implements Serializable{
    public String date;//	日期
    public String floatPoint;//	浮动盈亏点
}
