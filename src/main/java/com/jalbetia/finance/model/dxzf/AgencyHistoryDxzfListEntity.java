/*
 * One history row that mixes string display values, two double fields, and int ids and type codes.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class AgencyHistoryDxzfListEntity implements Serializable{
  public String industryName;
  public String listcoName;
  public String listcoCode;
  public String profitRateLimitlessMonth;//什么月浮盈
  /**
   * Only these two are doubles; the money and subscription amounts are strings, so only these can
   * be used in arithmetic directly.
   */
  public double dxzfPriceFinal;//定向增发价格
  public double dxzfPriceRate;//定向增发价格的折扣
  public String amountMoney;
  public String priceSubscribe;
  public String amountMoneySubscribe;
  public String dateSubscribe;//宣布预案日期
  public String dateLimitless;//解锁日期
  public int profitRateType;//浮盈排列的方式
  public int dxzfHistoryId;
  public String dateNotice;
}
