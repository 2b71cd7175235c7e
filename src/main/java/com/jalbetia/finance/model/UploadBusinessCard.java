/*
 * Response object whose data carries one businessCardUrl string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class UploadBusinessCard extends Result implements Serializable {
	public class DataEntity implements Serializable {
		public String businessCardUrl;
	}

	public DataEntity data;
}
