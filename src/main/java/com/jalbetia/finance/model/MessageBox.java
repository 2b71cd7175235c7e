/*
 * Response object whose data carries two unread counters and a list of KefuMessagesEntity records
 * with content, title, times, ids, a listcoCode, an int unread field and a string referId.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class MessageBox extends Result implements Serializable{
	
	public DataEntity data;

	public static class DataEntity implements Serializable{
		public int unreadMessageAmount;
		public int unreadSysMsgAmount;
		public List<KefuMessagesEntity> kefuMessages;
	
		/**
		 * Static nested class, so entries can be created without an enclosing DataEntity instance.
		 */
		public static class KefuMessagesEntity implements Serializable{
			public String content;
			public long createTime;
			public long id;
			public int fromId;
			public int toId;
			public String listcoCode;
			public String title;
			public int unread;
			public String referId;
		}
	}
}
