/*
 * Response object for one page of messages: the current and next page numbers and a list of
 * entries with message and refer ids, a referType, title, content, a time string and an isLast
 * flag.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class NewProjProgressMessageListResult extends Result {

	public DataEntity data;

	public static class DataEntity implements Serializable {
		public int currentPageNo;

		public int nextPageNo;

		public List<MessageListEntity> messageList;

		/**
		 * Same fields as the order message entry except dataGroup and dxzfOrderContent.
		 */
		public static class MessageListEntity implements Serializable {
			public int messageId;
			public int referId;
			public int referType;
			public String title;
			public String content;
			public String time;
			public boolean isLast;
		}

	}
}
