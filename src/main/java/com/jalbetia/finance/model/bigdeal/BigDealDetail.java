/*
 * Result subclass whose data groups a WxSharedInfoEntity, a header BigDealListItem and five
 * sections: four lists of GroupEntity and one list of DxzfHistoryListEntity.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.WxSharedInfoEntity;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BigDealDetail extends Result {
  public DataBean data;

  public static class DataBean implements Serializable {

    public WxSharedInfoEntity wxSharedInfo;
    /**
     * The header uses the same item type as the list rows, so one type serves both.
     */
    public BigDealListItem headMetaInfo;
    public ArrayList<GroupEntity> companyProfile;
    public ArrayList<DxzfHistoryListEntity> dxzfHistoryList;
    public ArrayList<GroupEntity> transactionData;
    public ArrayList<GroupEntity> bigdealListco;
    public ArrayList<GroupEntity> financialRatios;
  }
}
