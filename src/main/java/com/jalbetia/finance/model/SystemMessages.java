/*
 * Response object for one page of messages: the current and next page numbers and a list of
 * entries with content, a long createTime, an int id, a title and an int unread field.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class SystemMessages extends Result implements Serializable {

	public class DataEntity implements Serializable {

		/**
		 * Non-static inner class, so each entry needs an enclosing DataEntity instance.
		 */
		public class MessageListEntity implements Serializable{
			public String content;
			public long createTime;
			public int id;
			public String title;
			public int unread;
		}
		
		public List<MessageListEntity> messageList;
		
		public int currentPageNo;
		public int nextPageNo;
	}

	public DataEntity data;

}
