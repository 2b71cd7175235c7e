/*
 * Response object whose data describes one person record: contact fields, an inviter code, an
 * image URL, a status and three long time fields.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class MySalesManager extends Result {

	public DataEntity data;

	public static class DataEntity implements Serializable {
		/**
		 * createTime, lastLoginTime and updateTime are longs, unlike the int id and status.
		 */
		public long createTime;
		public String email;
		public int id;
		public String imageUrl;
		public String inviterCode;
		public long lastLoginTime;
		public String mobile;
		public String nickname;
		public String password;
		public String qqNumber;
		public int status;
		public long updateTime;
		public String username;
		public String weChat;
		public String workAddress;
	}
}
