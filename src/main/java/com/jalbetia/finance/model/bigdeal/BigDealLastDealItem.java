/*
 * One deal row whose time, quantities and names are strings, each numeric value paired with a
 * separate unit string, plus four boolean flags.
 */
package com.jalbetia.finance.model.bigdeal;

import java.io.Serializable;

public class BigDealLastDealItem implements Serializable{
  public String buyTime;
  public String price;
  public String priceUnit;
  public String quantity;
  public String quantityUnit;
  public String tradeVal;
  public String tradeValUnit;
  public String buyerName;
  public String sellerName;
  public boolean isDateVisible;
  public boolean isMyProject;
  public boolean isStar;
  public boolean followed;
}
