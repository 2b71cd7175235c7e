/*
 * Wraps a Result with a payload that carries one page of rows: current and next page numbers, a
 * userIndustry string list, TitleItem descriptors and DxzfItem rows.
 */
package com.jalbetia.finance.model.dxzf.newv;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class DxzfList extends Result {

	public DataEntity data;
	
	public static class DataEntity implements Serializable{

		public int currentPageNo;
		public int nextPageNo;
		public ArrayList<String> userIndustry;
		public ArrayList<TitleItem> titleList;
		public ArrayList<DxzfItem> dxzfList;
		
	}
	
}
