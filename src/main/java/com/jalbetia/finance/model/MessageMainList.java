/*
 * Response object whose data is a list of entries, each with a message type, its name, an unread
 * flag and count, and the last message's time and title.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

/**
 * This class does not declare Serializable itself but inherits it from Result.
 */
public class MessageMainList extends Result {

	public List<DataEntity> data;

	public static class DataEntity implements Serializable{

		public boolean isUnread;
		public int messageType;
		public String messageTypeName;
		public int unreadCount;

		public String lastMessageTime;
		public String lastMessageTitle;
	}
}
