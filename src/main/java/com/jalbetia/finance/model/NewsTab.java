/*
 * Response object whose data carries only a list of NewsTabItem.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class NewsTab extends Result {

	public DataEntity data;

	public static class DataEntity implements Serializable {

		public List<NewsTabItem> newsTabList;

	}

}
