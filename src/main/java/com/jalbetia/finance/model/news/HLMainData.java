/*
 * Groups a title with a list of HLMainItem entries.
 */
package com.jalbetia.finance.model.news;

import java.io.Serializable;
import java.util.List;

public class HLMainData implements Serializable {
    public String title;
    public List<HLMainItem> list;


}
