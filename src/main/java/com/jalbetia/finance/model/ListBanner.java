/*
 * Describes one banner entry: image, title and short title, link fields, display time, origin, a
 * recommend text, an int isTop and an int id, plus a list of tags that each carry border and tag
 * colors, a name and an int type.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class ListBanner implements Serializable {
	/**
	 * Static nested class, so a tag can be created without a ListBanner instance.
	 */
	public static class TagListEntity {
		public String borderColor;
		public String tagColor;
		public String tagName;
		public int type;
	}

	public String bannerImage;

	public int id;

	public int isTop;

	public String newsTimeDisplay;

	public String origin;

	public String recommendReason;

	public String shortTitle;

	public List<TagListEntity> tagList;

	public String title;

	public String url;
	
	public String externalUrl;
}
