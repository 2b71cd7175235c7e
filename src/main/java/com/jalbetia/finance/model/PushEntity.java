/*
 * Holds an int pushType, a string referId and a url.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class PushEntity implements Serializable{

	public int pushType;
	
	public String referId;
	
	public String url;
	


}
