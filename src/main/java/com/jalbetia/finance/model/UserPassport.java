/*
 * Holds an identity, a ticket, a userSecretKey and int account origin, app id, user id and
 * createTime.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class UserPassport implements Serializable{

	public String identity;

	public int accountOrigin;

	public String ticket;

	public int appId;

	public int userId;

	public String userSecretKey;

	/**
	 * An int here, while most createTime fields in these models are long.
	 */
	public int createTime;

}
