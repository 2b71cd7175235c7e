/*
 * Wraps a Result whose data is a list rather than one object. Each entry holds a brokerage with a
 * max and a min, all as strings.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.util.List;

public class FundBrokerage extends Result {

    public List<DataEntity> data;

    public static class DataEntity {

        public String brokerage;
        public String max;
        public String min;
    }

}
