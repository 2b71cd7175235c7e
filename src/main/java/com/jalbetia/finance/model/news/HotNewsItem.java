/*
 * Describes one news entry: titles, a recommend reason, cover and banner images, origin, display
 * time, two URLs, tags and an int isTop flag.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.DxzfTagListEntity;

import java.io.Serializable;
import java.util.List;

public class HotNewsItem implements Serializable {

    public String shortTitle;
    public String recommendReason;

    public int id;
    public String title;
    public String coverImgUrl;
    public String origin;
    public String newsTimeDisplay;
    public String url;
    public List<DxzfTagListEntity> tagList;
    public int isTop;
    public String bannerImage;
    public String externalUrl;

}
