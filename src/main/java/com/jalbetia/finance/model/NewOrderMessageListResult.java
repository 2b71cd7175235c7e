/*
 * Response object for one page of messages: the current and next page numbers and a list of
 * entries with ids, a referType, content, title, time, an isLast flag, a list of GroupEntity and a
 * dxzfOrderContent string.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class NewOrderMessageListResult extends Result {

	public DataEntity data;

	public static class DataEntity implements Serializable {
		public int currentPageNo;

		public int nextPageNo;

		public List<MessageListEntity> messageList;

		public static class MessageListEntity implements Serializable {
			public int messageId;
			public int referId;
			public int referType;
			public String content;
			public boolean isLast;

			/**
			 * Holds GroupEntity values; it is null unless the response supplies it.
			 */
			public List<GroupEntity> dataGroup;
			public String dxzfOrderContent;

			public String time;
			public String title;
		}

	}
}
