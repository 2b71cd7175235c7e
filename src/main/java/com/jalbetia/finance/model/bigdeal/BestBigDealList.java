/*
 * Result subclass for paged lists: data holds the current and next page numbers, a contact
 * telephone string and one page of BestBigDealListItem rows.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class BestBigDealList extends Result {

  public DataBean data;

  public static class DataBean implements Serializable {

    public int currentPageNo;

    public int nextPageNo;

    public String contactTel;

    public List<BestBigDealListItem> list;

  }

}
