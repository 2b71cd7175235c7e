/*
 * Response object whose data is an ArrayList of entries, each with content, method and title
 * strings and an int type.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPreferConcept extends Result{

	public ArrayList<DataEntity> data;

	public static class DataEntity implements Serializable{

		public String content;

		public String method;

		public String title;
		
		public int type;
	}
}
