/*
 * Chat message record with chat, sender, receiver and referenced ids, content, title, a numeric
 * createTime and a separate preformatted displayCreateTime string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class MessageEntity implements Serializable{

	public int chatId;
	public String content;
	public long createTime;
	public String displayCreateTime;
	public int id;
	public int referId;
	public int toId;
	public int fromId;
	public String title;
	public int unread;
	public String listcoCode;
	
	
}
