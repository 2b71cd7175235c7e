/*
 * Pairs an int type with a tab name.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class NewsTabItem implements Serializable{
	
	public int type;
	public String tabName;

}
