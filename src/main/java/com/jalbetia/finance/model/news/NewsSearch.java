/*
 * Models a paged search response in which currentPageNo and nextPageNo sit beside listData, a list
 * of NewsSearchItem results.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class NewsSearch extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<NewsSearchItem> listData;

    }
}
