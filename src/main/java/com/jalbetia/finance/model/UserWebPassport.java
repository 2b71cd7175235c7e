/*
 * Same fields and types as UserPassport, but as a separate class the two types cannot be assigned
 * to each other, so copying is field by field.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class UserWebPassport implements Serializable{

	public String identity;

	public int accountOrigin;

	public String ticket;

	public int appId;

	public int userId;

	public String userSecretKey;

	public int createTime;

}
