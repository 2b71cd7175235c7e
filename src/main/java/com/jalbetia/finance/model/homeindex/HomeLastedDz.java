/*
 * A section with display type, title, icon URL and an ArrayList of LastedDzItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeLastedDz implements Serializable{
    public String displayType;
    public String title;
    public String iconUrl;
    public ArrayList<LastedDzItem> list;

}
