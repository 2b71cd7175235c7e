/*
 * Response object whose data holds one message with content, title, a long createTime, an int id
 * and unread field, an isGotoDetail flag, and a referType and referId.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class SystemMessageDetail extends Result implements Serializable {

	public class DataEntity {

		/**
		 * Inside DataEntity this inner MessageEntity shadows the package's top-level
		 * MessageEntity, so the message field uses this type.
		 */
		public class MessageEntity {
			public String content;
			public long createTime;
			public int id;
			public String title;
			public int unread;
			
			public boolean isGotoDetail;
			public int referType;
			public int referId;
		}
		
		public MessageEntity message;
	}

	public DataEntity data;

}
