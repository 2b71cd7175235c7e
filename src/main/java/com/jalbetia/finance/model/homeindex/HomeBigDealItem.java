/*
 * One entry: id, listco name, and price with its unit, all as strings.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class HomeBigDealItem implements Serializable{
    public String id;
    public String listcoName;
    public String price;
    public String priceUnit;
}
