/*
 * Models a paged list of NewsListItem entries with currentPageNo and nextPageNo, wrapped in a
 * Result subtype.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class BigDealChosenData extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<NewsListItem> list;


    }
}
