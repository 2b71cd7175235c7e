/*
 * A section with name, a String adType, target and image URLs, a more string and an ArrayList of
 * PointTaskItem rules.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.point.PointTaskItem;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeScoreTask implements Serializable {
    public String name;
    public String adType;
    public String targetUrl;
    public String imgUrl;
    public ArrayList<PointTaskItem> scoreRuleList;
    public String more;
}
