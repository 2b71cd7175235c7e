/*
 * Response object for one page of messages: the current and next page numbers and a list of
 * entries with ids, a referType, title, content, a time string and an int unread field.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class NewSystemMessageListResult extends Result {

	public DataEntity data;

	public static class DataEntity implements Serializable {
		public List<MessageListEntity> messageList;

		public int currentPageNo;
		public int nextPageNo;

		public static class MessageListEntity implements Serializable {
			public int messageId;
			public int referId;
			public int referType;
			public String title;
			public String content;
			public String time;
			public int unread;
		}

	}
}
