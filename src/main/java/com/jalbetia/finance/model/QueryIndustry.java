/*
 * Response object whose data is an ArrayList of strings in availableIndustrys.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryIndustry extends Result implements Serializable{

	public DataEntity data;

	public class DataEntity implements Serializable {

		public ArrayList<String> availableIndustrys;

	}

}
