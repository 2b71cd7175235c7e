/*
 * Bundles four lists under data: BigDealListItem entries, NewsListItem news, BigDealDailyItem
 * daily market rows and AdListEntity ads. Any list that is not assigned stays null, so check it
 * before iterating.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.homeindex.AdListEntity;

import java.io.Serializable;
import java.util.List;

public class BigDealMainData extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {
        public List<BigDealListItem> bigDealList;
        public List<NewsListItem> bigdealNewsList;
        public List<BigDealDailyItem> bigdealDailyMarketList;
        public List<AdListEntity> adList;


    }
}
