/*
 * Flat ad record: id, sort, create and update times as longs, status and type ints, title,
 * description, cover image URLs, a link, and share fields with int open and enable values.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class AdListEntity implements Serializable{


    public int id;
    public int sort;
    public long createTime;
    public long updateTime;
    public int status;
    public int adType;
    public String title;
    public String description;
    public String coverImgUrl;
    public String link;
    public String shareUrl;
    public int shareOpen;
    public int titleType;
    public int rootId;
    public String shareTitle;
    public String shareIconUrl;
    public int shareEnable;
    public int sceneType;
    public String shareContent;
    /**
     * coverImgUrlNew is stored beside coverImgUrl; both are plain strings and neither is derived
     * from the other here.
     */
    public String coverImgUrlNew;

}
