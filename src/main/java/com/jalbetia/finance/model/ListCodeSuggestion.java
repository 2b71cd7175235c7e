/*
 * Response object whose data holds a list of ListcoListEntity records, each with a code, full and
 * short names, an int id, three numbered pairs of industry id and name strings, an office address
 * and a pinyin string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class ListCodeSuggestion extends Result implements Serializable {

	public DataEntity data;

	public class DataEntity implements Serializable{
		public List<ListcoListEntity> listcoList;

		/**
		 * Non-static inner class two levels deep: an instance needs a DataEntity, which in turn
		 * needs a ListCodeSuggestion.
		 */
		public class ListcoListEntity implements Serializable {
			public String code;
			public String fullName;
			public int id;
			public String shortName;

			public String industryId1;
			public String industryId2;
			public String industryId3;

			public String industryName1;
			public String industryName2;
			public String industryName3;
			public String officeAddress;
			public String pinyin;

		}
	}

}
