/*
 * Four string values: three sumDxzfDealFee figures and countDxzfOnline, kept as text with no
 * parsing.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class DxzfHomeDealEntity implements Serializable{

    public String sumDxzfDealFee1;
    public String sumDxzfDealFee2;
    public String sumDxzfDealFee3;
    public String countDxzfOnline;

}
