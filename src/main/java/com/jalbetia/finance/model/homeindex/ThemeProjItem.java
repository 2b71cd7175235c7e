/*
 * One theme entry: listco code and name, value1 with its unit, value2 with parts value2_1 to
 * value2_3, value3, a string tag list, an isLast flag and a wap URL; HomeRecommendDxzf lists the
 * same type.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeProjItem implements Serializable {

    public String id;
    public String listcoCode;
    public String listcoName;
    public String value1;
    public String value1unit;
    public String value2;
    public String value2_1;
    public String value2_2;
    public String value2_3;
    public String value3;
    public ArrayList<String> tags;
    public boolean isLast;
    public String wapUrl;
}
