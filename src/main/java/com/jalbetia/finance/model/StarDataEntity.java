/*
 * Two boolean has flags are paired with two int star values, so a star value of 0 on its own does
 * not show whether the matching flag is set.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class StarDataEntity implements Serializable {
	
	
	public boolean hasBuyerStar;
	public boolean hasSellerStar;
	
	public int buyerStar;
	public int sellerStar;
	
	public
	StarDataEntity () {
		
	}
}
