/*
 * Pairs current and next page numbers with a single ThemeProj in recommendDxzfNews rather than
 * with a list.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.homeindex.ThemeProj;

import java.io.Serializable;

public class DzChosenData extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public ThemeProj recommendDxzfNews;


    }
}
