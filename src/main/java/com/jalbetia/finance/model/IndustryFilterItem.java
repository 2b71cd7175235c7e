/*
 * Holds one selectable industry entry with a display name, an optional tag and a checked flag, and
 * can be written with Java serialization.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class IndustryFilterItem implements Serializable{
	
	public String name;
	public String tag;
	public boolean isChecked;
	/**
	 * None of the constructors sets index, so it stays 0 until assigned directly.
	 */
	public int index;
	
	/**
	 * With this constructor, tag stays null.
	 */
	public IndustryFilterItem(String name) {
		super();
		this.name = name;
		isChecked = false;
	}
	
	public IndustryFilterItem(String name, boolean isChecked) {
		super();
		this.name = name;
		this.isChecked = isChecked;
	}
	
	public IndustryFilterItem(String name, boolean isChecked, String tag) {
		super();
		this.name = name;
		this.isChecked = isChecked;
		this.tag = tag;
	}
	
	/**
	 * A null tag prints as the text null, e.g. name: Bank, isChecked: true, tag: null.
	 */
	public String toString(){
		return "name: " + name + ", isChecked: " + String.valueOf(isChecked) + ", tag: " + tag;
	}
}
