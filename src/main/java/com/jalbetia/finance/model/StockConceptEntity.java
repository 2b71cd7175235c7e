/*
 * Concept entry with string id, image URL and name, plus an isSelected flag that starts false.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

//概念board的item
public class StockConceptEntity implements Serializable {
	
	public String id;
	public String imageUrl;
	public String name;
	public boolean isSelected;
}
