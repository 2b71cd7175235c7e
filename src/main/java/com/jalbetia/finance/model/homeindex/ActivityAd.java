/*
 * Ad record with image URL and int width and height, a wap URL, an int type, and isLuYan starting
 * at 0 unless set.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class ActivityAd implements Serializable {

    public int imgUrlHeight;
    public String wapUrl;
    public int type;
    public String imgUrl;
    public int imgUrlWidth;
    public int isLuYan = 0;

}
