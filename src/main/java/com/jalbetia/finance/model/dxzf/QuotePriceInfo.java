/*
 * Price Result with code, name and two price strings, an int priceDiscount and a priceReverse
 * flag.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class QuotePriceInfo extends Result {

  public DataEntity data;

  public static class DataEntity implements Serializable {

    public String listcoCode;

    public String listcoName;

    public String dxzfPrice;

    public String closePrice;

    public int priceDiscount;

    public boolean priceReverse;
  }
}
