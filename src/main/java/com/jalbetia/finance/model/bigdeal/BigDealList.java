/*
 * Result subclass for paged lists holding the current and next page numbers with one page of
 * BigDealListItem rows.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class BigDealList extends Result {

  public DataBean data;

  public static class DataBean implements Serializable {

    public int currentPageNo;

    public int nextPageNo;

    public List<BigDealListItem> list;

  }

}
