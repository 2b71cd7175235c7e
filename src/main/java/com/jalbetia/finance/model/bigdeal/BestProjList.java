/*
 * Same paged shape as BestBigDealList, reusing BestBigDealListItem rows, with an extra adList of
 * AdListEntity entries from the homeindex package.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.homeindex.AdListEntity;

import java.io.Serializable;
import java.util.List;

public class BestProjList extends Result {

  public DataBean data;

  public static class DataBean implements Serializable {

    public int currentPageNo;

    public int nextPageNo;

    public String contactTel;

    public List<BestBigDealListItem> list;

    public List<AdListEntity> adList;

  }

}
