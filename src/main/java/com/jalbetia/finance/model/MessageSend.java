/*
 * Response object wrapping the single MessageEntity returned in data.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class MessageSend extends Result implements Serializable{

	public DataEntity data;

	public static class DataEntity {
		public MessageEntity message;
	}
}
