/*
 * A named, described section with an int type and an ArrayList of ThemeProjItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeRecommendDxzf implements Serializable{
    public String name;
    public String desc;
    public int type;
    public ArrayList<ThemeProjItem> list;
}
