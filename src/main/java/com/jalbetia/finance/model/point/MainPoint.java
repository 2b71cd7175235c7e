/*
 * Models a paged list of PointScoreItem entries with current and next page numbers, inside a
 * Result subtype.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class MainPoint extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<PointScoreItem> list;


    }
}
