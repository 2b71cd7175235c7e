/*
 * A news record: ids, sort, times as longs, title, short title, origin, cover image, url and
 * external url, status, content, a display time, share fields, an int news type and a tag list.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.DxzfTagListEntity;

import java.io.Serializable;
import java.util.List;

public class NewsListEntity implements Serializable {


    public int sort;
    public long createTime;
    public long updateTime;
    public int id;
    public String title;
    public String origin;
    public String shortTitle;
    public String coverImgUrl;
    public String url;
    public int status;
    public String content;
    /**
     * showInHome and isTop are ints rather than booleans.
     */
    public int showInHome;
    public int isTop;
    public String externalUrl;
    public String newsTimeDisplay;
    public String shareUrl;
    public int shareOpen;
    public String shareTitle;
    public String shareIconUrl;
    public String shareContent;
    public int newsType;
    public List<DxzfTagListEntity> tagList;

}
