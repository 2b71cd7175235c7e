/*
 * Response object for one page of news: page numbers, a banner list, a tab list and two
 * NewsListItem lists named messageList and newsList.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class NewsList extends Result implements Serializable{

	public DataEntity data;

	public static class DataEntity implements Serializable{

		public int currentPageNo;

		public int nextPageNo;
		
		public List<ListBanner> bannerList;

		/**
		 * Shares the NewsListItem type with newsList, so the same item handling serves both lists.
		 */
		public List<NewsListItem> messageList;
		
		public List<NewsTabItem> newsTabList;

		public List<NewsListItem> newsList;

	}

}
