/*
 * Response object whose data carries one imageUrl string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class UploadImage extends Result implements Serializable {
	
	public DataEntity data;
	
	public static class DataEntity{
		public String imageUrl;
	}
}
