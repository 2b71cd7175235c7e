/*
 * Serializable list row shared by several paged results. It holds a follow state, ids, status and
 * progress, long timestamps, and many string amounts and display fields. It also holds int and
 * boolean support flags, three columns plus two bottom columns as display triples, and a list of
 * tags.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListItem implements Serializable {

    /**
     * All three follow flags start false, unlike DxzfHistoryFollowItem, where followed starts
     * true.
     */
    public boolean followedLoading;
    public boolean followed;
    public boolean followedChanged;
    /**
     * id is an int, while dxzfId is a String.
     */
    public int id;
    public int ownerId;
    public int status;
    public boolean isLast;
    public String dxzfId;
    public long createTime;
    public String date;
    public String listcoCode;
    public String listcoName;
    public String dxzfType;
    /**
     * dxzfAmount and feeExpect are strings here, not numbers.
     */
    public String dxzfAmount;
    public String feeExpect;
    public String salesAgency;
    public int progress;
    public String lastDxzfFlowName;
    public long lastDxzfFlowTime;
    public boolean isJiejin;
    public boolean isCancel;
    public int followAmount;
    /**
     * allowPeizi and allowTongdao are ints, while supportPeizi and supportTongdao further down are
     * separate booleans.
     */
    public int allowPeizi;
    public int allowTongdao;
    public String botCol1ValDisplay;
    /**
     * approveFlag is an int that sits between the bottom column values.
     */
    public int approveFlag;
    public String botCol2ValDisplay;
    public String col1ValDisplay;
    public String col1Display;
    public String col1UnitDisplay;
    public String col2ValDisplay;
    public String col2Display;
    public String col2UnitDisplay;
    public String col3ValDisplay;
    public String col3Display;
    public String col3UnitDisplay;
    /**
     * The four apply counts are separate ints, and nothing in this class sums them.
     */
    public int applyAmount;
    public int applyDxzfAmount;
    public int applyPeiziAmount;
    public int applyTongdaoAmount;
    public boolean supportYouxian;
    public String feeItemSubscribe;
    public List<DxzfTagListEntity> dxzfTagList;
    public boolean joinedInvest;
    /**
     * isOwner is an int, not a boolean.
     */
    public int isOwner;
    public String memo;
    public String botCol1Display;
    public String botCol1UnitDisplay;
    public String botCol2Display;
    public String botCol2UnitDisplay;
    public String feeItemSubscribeDisplay;
    public String feeItemSubscribeUnitDisplay;
    public String feeItemSubscribeValDisplay;
    public boolean supportJiaceng;
    public boolean supportPeizi;
    public boolean supportTongdao;
    public String serviceTel;
    public String marketValue;
    public String pe;
    public String dxzfFlow;
    public String dxzfFlowName;
    /**
     * The price fields dxzfPrice, dxzfPriceOption and priceRate are held as strings.
     */
    public String dxzfPrice;
    public String dxzfPriceOption;
    public String priceRate;
    public long progressTime;
    public long updateTime;
    public String tzld;
    public String dgdZltzz;
    public String mtxm;
    public String listcoIndustry1Name;
    public String listcoIndustry2Name;
    public String listcoIndustry3Name;
    public String industryName;
    /**
     * purpose, bigShareholder and supportTouhang are ints.
     */
    public int purpose;
    public int bigShareholder;
    public int supportTouhang;
    public String industry;

}
