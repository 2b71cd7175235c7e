/*
 * Response object whose data bundles a UserHost, a UserPassport, a UserWebPassport and a
 * wxGuideHtml string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class User extends Result implements Serializable {

	public static class DataEntity implements Serializable {
		public UserHost hostUser;
		public UserPassport userPassport;
		public UserWebPassport webUserPassport;
		public String wxGuideHtml;
	}

	public DataEntity data;

}
