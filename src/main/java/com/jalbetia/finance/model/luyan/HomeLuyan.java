/*
 * Home-page roadshow response built on Result.
 */
package com.jalbetia.finance.model.luyan;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.WxSharedInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页路演
 */
public class HomeLuyan extends Result {
    public DataEntity data;

    /**
     * Holds one page of HomeLuyanItem rows with its paging numbers, plus a banner image and a
     * share-info object for the whole page.
     */
    public static class DataEntity implements Serializable {
        public int currentPageNo;//当前页
        public String bannerImage;
        public List<HomeLuyanItem> RoadshowList;
        public int nextPageNo;//下一页
        public WxSharedInfoEntity shareInfo;
    }
}
