/*
 * One hot-search entry: name and code strings, an int clickTime counter and a String dxzfId.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class HotSearchItem implements Serializable{
  public String listcoName;
  public String listcoCode;
  public int clickTime;
  public String dxzfId;
}
