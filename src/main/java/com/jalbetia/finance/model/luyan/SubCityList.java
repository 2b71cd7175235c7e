/*
 * One titled group of LuyanCityItem entries within the city filter.
 */
package com.jalbetia.finance.model.luyan;

import java.io.Serializable;
import java.util.List;

public class SubCityList implements Serializable {
    public String filtrateSubTitle;
    public List<LuyanCityItem> filtrateList;
}
