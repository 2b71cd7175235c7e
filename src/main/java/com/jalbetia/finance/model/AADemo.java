/*
 * Result whose data is a list of entries, each holding an id, a listcoCode and a listcoName.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class AADemo extends Result implements Serializable{

    public List<DataEntity> data;

    public static class DataEntity {
        public String listcoCode;
        public int id;
        public String listcoName;
    }
}
