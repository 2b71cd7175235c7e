/*
 * One recommended entry: listco code, name and industry name, last flow name, followAmount,
 * priceRate and feeExpect as strings, a String id and an isSelected flag.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class RecommendDxzfItem implements Serializable {

  public String listcoIndustry3Name;
  public String lastDxzfFlowName;
  public String followAmount;
  public String priceRate;
  public String listcoName;
  public String feeExpect;
  public String listcoCode;
  public boolean isSelected;
  public String id;

}
