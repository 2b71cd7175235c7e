/*
 * Extends Result with a data payload that gathers many sections into one object: image and rate
 * data, an activity ad, recent history items, recommendations, statistics, news, featured and
 * big-deal sections, ads, a theme category, recommended news, service icons, a score task, theme
 * lists and a personal recommendation.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListInfo extends Result implements Serializable{

    public DataEntity data;

    public static class DataEntity implements Serializable{


        public IndexImageData indexImageData;
        public TonglianRateDataEntity tonglianRateData;
        public ActivityAd activityAd;
        /**
         * Typed as a single HomeLastedDz section object, not a list, despite the field name.
         */
        public HomeLastedDz recentCompletHistoryDxzfList;
        public List<RecommendListEntity> recommendList;
        public DxzfHomeDealEntity statistics;
        public List<NewsListEntity> newsList;
        public HomeBestProj featuredProject;
        public HomeBigDeal homeBigdeal;
        public List<AdListEntity> adList;
        public ThemeCategory themeCategory;
        public HomeRecommendDxzf recommendDxzfNews;
        public ArrayList<IconListEntity> serviceImageData;
        public HomeScoreTask scoreTask;
        /**
         * financeKnowledge and themelist share the ThemeProj element type.
         */
        public ArrayList<ThemeProj> financeKnowledge;
        public ArrayList<ThemeProj> themelist;
        /**
         * setPersonalRecommend is a field, not a setter method.
         */
        public PersonalRecommend setPersonalRecommend;
        /**
         * An int rather than a boolean, so readers compare numbers.
         */
        public int hasInterestingTheme;

    }

}
