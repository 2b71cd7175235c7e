/*
 * One news entry: cover image, titles, links, origin, display time, recommend text, listco name
 * and code, a DxzfTagListEntity list, and ints isNew, isTop and id.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class NewsListItem implements Serializable{
	
	public String coverImgUrl;
	public boolean isLast;  //列表最后一条
	/**
	 * isNew and isTop are ints, not booleans.
	 */
	public int isNew;
	public String listcoName;
	public String listcoCode;
	public List<DxzfTagListEntity> tagList;
	
	public String newsTimeDisplay;
	public String origin;
	public String recommendReason;
	public String shortTitle;
	public String title;
	public String url;
	public String externalUrl;
	public int isTop;
	public int id;
	

}
