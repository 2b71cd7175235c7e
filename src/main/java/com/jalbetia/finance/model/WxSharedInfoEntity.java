package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Six string fields, id, from, title, content, iconUrl and link, all null until assigned.
 */
public class WxSharedInfoEntity implements Serializable {
	public String id;
	public String from;
	public String title;
	public String content;
	public String iconUrl;
	public String link;
}
