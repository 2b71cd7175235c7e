/*
 * One item: id, type, name, description, time and background image URL, all as strings.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class HomeBestProjItem implements Serializable{
    public String id;
    public String type;
    public String name;
    public String desc;
    public String time;
    public String bgImageUrl;
}
