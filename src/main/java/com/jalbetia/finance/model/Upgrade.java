/*
 * Update details: an int updateStatus, size and version as strings, a title, a description, a URL
 * and the texts for agree and deny choices.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class Upgrade implements Serializable {

	public int updateStatus;

	/**
	 * Kept as a string, not a number.
	 */
	public String newAppSize;

	public String newVersion;

	public String updateTitle;

	public String updateDesc;

	public String updateUrl;
	
	public String agreeText;
	
	public String deniedText;

}
