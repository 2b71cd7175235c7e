/*
 * One history row with an int id, three boolean flags, and three column triples of Display,
 * ValDisplay and UnitDisplay strings laid out as in DxzfEntity.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class DxzfHistoryListEntity implements Serializable{
  public String industry;
  public String listcoName;
  public String listcoCode;
  /**
   * This is a String here, whereas DxzfEntity.dxzfType is an int.
   */
  public String dxzfType;//名称:定向增发收购/定向增发融资:定增收购/定增融资
  public String col1Display;
  public String col1ValDisplay;
  public String col1UnitDisplay;
  public String col2Display;
  public String col2ValDisplay;
  public String col2UnitDisplay;
  public String col3Display;
  public String col3ValDisplay;
  public String col3UnitDisplay;
  public String date;
  public boolean followed;
  public int id;
  public boolean joinedInvest;
  public boolean isJiejin;
}
