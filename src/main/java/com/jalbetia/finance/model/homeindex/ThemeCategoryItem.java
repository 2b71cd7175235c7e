/*
 * One category: name, int id, background URL and description.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class ThemeCategoryItem implements Serializable{
    public String name;
    public int id;
    public String bgUrl;
    public String desc;
}
