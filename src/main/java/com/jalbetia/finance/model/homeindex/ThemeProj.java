/*
 * A theme section with a String id, name, int type, title, description, url, colour, icon, three
 * extra titles and an ArrayList of ThemeProjItem entries; HomeListInfo uses it for both
 * financeKnowledge and themelist.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeProj implements Serializable {
    public String id;
    public String name;

    public int type;
    public String title;
    public String desc;
    public ArrayList<ThemeProjItem> list;
    public String url;
    public String bgColor;
    public String iconUrl;
    public String title1;
    public String title2;
    public String title3;
}
