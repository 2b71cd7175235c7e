/*
 * Describes one search result with the same news fields as HotNewsItem, plus dxzfId and isLast.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.DxzfTagListEntity;

import java.io.Serializable;
import java.util.List;

public class NewsSearchItem implements Serializable {

    public int id;
    public String title;
    public String coverImgUrl;
    public String origin;
    public String newsTimeDisplay;
    public String url;
    public int dxzfId;
    public int isTop;
    public String bannerImage;
    public String recommendReason;
    public List<DxzfTagListEntity> tagList;
    public String externalUrl;
    public String shortTitle;
    /**
     * isLast is false unless something assigns it, and no code in this class sets it.
     */
    public boolean isLast;

}
