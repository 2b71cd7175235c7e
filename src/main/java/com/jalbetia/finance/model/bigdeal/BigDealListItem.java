/*
 * One project row used by several Result classes as a list element, a detail header, an order or
 * handled-project result and a search result. Fields are grouped by the section comments, and most
 * values are kept as strings.
 */
package com.jalbetia.finance.model.bigdeal;

import java.io.Serializable;
import java.util.ArrayList;

public class BigDealListItem implements Serializable {

  // 共有的字段
  public String quantity;

  public String quantityUnit;

  public String price;

  public String priceUnit;

  public String pe;

  public String pb;

  /**
   * starNum and the stars field below are two separate ints, and each reads 0 unless set.
   */
  public int starNum;

  // 卖单、买单和交易中的字段
  public int stars;

  /**
   * id is a String here, while BestBigDealListItem uses an int id.
   */
  public String id;

  public String projectStatus;

  public String priceType;

  public int followedNumber;

  public String dxzfId;

  public String listcoName;

  public String listcoCode;

  public String priceRate;

  public String serviceTel;

  public String publishUserId;

  public String industryName;

  public String statusValue;

  public String status;

  // 已完成的字段
  public String attachment;
  public String buyerName;

  public String buyTime;
  public String preClosePrice;
  public String preClosePriceUnit;

  public String sellPrice;

  public String sellerName;

  public String transactionTime;

  public String isSixMonthLimit;

  public String remark;

  public String sellQuantity;

  public String dealTime;

  public String stausValue;

  public String dealId;
  public ArrayList<String> tags;

  public boolean isMyProject;
  public boolean isTransactionSuccess;

  public boolean isStar;

  public boolean followed;
  public boolean isLast;

  /**
   * These two are longs, so values beyond int's 2147483647 limit fit.
   */
  public long createTime;
  public long updateTime;

}
