/*
 * Result subclass whose data is a bare list of BigDealLastDealItem, without BDLastedDeal's date
 * fields.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

import java.util.ArrayList;

public class BigDealLastDeal extends Result {
  public ArrayList<BigDealLastDealItem> data;
}
