/*
 * Three int star fields with an explicit empty public constructor, so all start at 0.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class StarAgencyDataEntity implements Serializable {
	
	public int tdStar;
	public int yxStar;
	public int jcStar;
	
	public
	StarAgencyDataEntity () {

	}
}
