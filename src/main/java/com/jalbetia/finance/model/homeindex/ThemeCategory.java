/*
 * A named section with icon URL, description and an ArrayList of ThemeCategoryItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeCategory implements Serializable{
    public String name;
    public String iconUrl;
    public String desc;
    public ArrayList<ThemeCategoryItem> list;
}
