/*
 * An icon entry with title, int type, description, URL, int unread and project counts and colour
 * strings.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class IconListEntity implements Serializable {

    public String iconTitle;
    public int iconType;
    public String iconDesc;
    public String iconUrl;
    public int unReadNumber;
    public int projectNum;
    public String color;
    public String iconPlaceholdColor;
    /**
     * Holds further IconListEntity entries of the same type, so icons can nest to any depth.
     */
    public ArrayList<IconListEntity> iconChildList;
}
