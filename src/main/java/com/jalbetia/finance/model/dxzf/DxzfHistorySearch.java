/*
 * Search Result whose data holds two lists of DxzfListItem (dxzfList and dxzfHistoryList), one
 * list of NewsListItem, one list of BigDealListItem, and a flag.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;

import java.io.Serializable;
import java.util.List;

public class DxzfHistorySearch extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable{
        public  List<DxzfListItem> dxzfList;
        public List<NewsListItem> newsList;
        public  List<DxzfListItem> dxzfHistoryList;
        public List<BigDealListItem> bigdealList;
        /**
         * Reads false when never set.
         */
        public boolean bigdealHistroyListExist;
    }
}
