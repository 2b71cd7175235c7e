/*
 * Response object whose data carries two MessageEntity lists, one named history and one named
 * latest, plus a long newHistoryMessageId.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class MessageLatestAndHistory extends Result implements Serializable{
	
	public DataEntity data;

	public static class DataEntity implements Serializable{
		public long newHistoryMessageId;
		public List<MessageEntity> historyChatMessages;
		public List<MessageEntity> latestChatMessages;

	}
}
