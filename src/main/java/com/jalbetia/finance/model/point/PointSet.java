/*
 * Carries one block of title, description, score, scoreUnit and scoreType strings under data.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

public class PointSet extends Result {

    public DataBean data;

    public static class DataBean {

        public String title;
        public String scoreUnit;
        public String description;
        public String score;
        public String scoreType;


    }
}
