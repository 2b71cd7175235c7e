/*
 * Extends Result with a data payload that holds project name, publish date, contact phone and
 * title, plus a list of string maps.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BestProjDetail extends Result{
    public DataBean data;

    public static class DataBean implements Serializable {
        public String projectName;
        public String publishDate;
        public String contactTel;
        public String title;
        /**
         * Each map is free-form String to String, so the keys are not fixed by this type.
         */
        public List<Map<String, String>> list;
    }
}
