/*
 * Result subclass whose data holds a list of BigDealLastDealItem rows alongside sinceDate and
 * maxDate strings.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class BDLastedDeal extends Result {
  public DataBean data;

  public static class DataBean implements Serializable {
    public String sinceDate;
    public String maxDate;
    public ArrayList<BigDealLastDealItem> list;
  }
}
