/*
 * Response object whose data carries one int unreadMessageAmount.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class MessageUnread extends Result implements Serializable{
	
	public DataEntity data;
	
	public static class DataEntity{
		public int unreadMessageAmount;
	}
}
