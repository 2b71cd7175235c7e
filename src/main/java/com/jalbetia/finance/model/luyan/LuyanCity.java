/*
 * City filter response: data holds roadshowCityList, a list of SubCityList groups, each with its
 * own LuyanCityItem entries.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class LuyanCity extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public List<SubCityList> roadshowCityList;
    }
}
