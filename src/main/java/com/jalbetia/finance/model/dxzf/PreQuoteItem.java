/*
 * Three strings, percent, area and day, used as the item type of both lists in RoadshowQuote.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class PreQuoteItem implements Serializable {
  public String percent;
  public String area;
  public String day;
}
