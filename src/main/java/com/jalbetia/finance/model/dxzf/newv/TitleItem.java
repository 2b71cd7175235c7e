/*
 * Describes one title entry: its text, a content length, a content type and a sort type.
 */
package com.jalbetia.finance.model.dxzf.newv;

import java.io.Serializable;

public class TitleItem implements Serializable {

	public String title;
	public int contentLength;
	public String contentType;
	public String sortType;
	
}
