/*
 * Bundles many blocks under data: IconListEntity icons, AdListEntity ads, a PersonalRecommend, a
 * HomeRecommendDxzf, a HomeLastedDz, a ThemeCategory, a ThemeProj list and an int flag.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.homeindex.AdListEntity;
import com.jalbetia.finance.model.homeindex.HomeLastedDz;
import com.jalbetia.finance.model.homeindex.HomeRecommendDxzf;
import com.jalbetia.finance.model.homeindex.IconListEntity;
import com.jalbetia.finance.model.homeindex.PersonalRecommend;
import com.jalbetia.finance.model.homeindex.ThemeCategory;
import com.jalbetia.finance.model.homeindex.ThemeProj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DzProjData extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {
        public ArrayList<IconListEntity> serviceImageData;
        public List<AdListEntity> adList;
        /**
         * setPersonalRecommend is a field, not a method, and it holds a PersonalRecommend value.
         */
        public PersonalRecommend setPersonalRecommend;
        public HomeRecommendDxzf recommendDxzfNews;
        /**
         * hasInterestingTheme is an int, not a boolean, and it reads 0 when unset.
         */
        public int hasInterestingTheme;
        public HomeLastedDz recentCompletHistoryDxzfList;
        public ThemeCategory themeCategory;
        public ArrayList<ThemeProj> themelist;

    }

}
