/*
 * Contract setup response: data holds an id, an int statsu, notice and method text, and
 * RequestList groups that nest RequestItem fields.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class SetContract extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int id;
        /**
         * statsu is an int here, whereas OrderDetail's field of the same name is a String.
         */
        public int statsu;
        public String notice;
        public String method;
        public List<RequestList> list;
    }
}
