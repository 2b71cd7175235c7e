/*
 * Serializable list row with a follow state, tags and three columns of display strings. The
 * columns are held as Display, ValDisplay and UnitDisplay triples, plus two bottom values.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DxzfHistoryFollowItem implements Serializable {

    /**
     * followedLoading starts false and followed starts true, so a new item counts as followed
     * until it is set otherwise.
     */
    public boolean followedLoading;
    public boolean followed = true;
    /**
     * id is a String here.
     */
    public String id;
    public int ownerId;
    public String date;
    public String listcoCode;
    public String listcoName;
    public String dxzfType;
    public String salesAgency;
    public String lastDxzfFlowName;
    public boolean isJiejin;
    public int followAmount;
    /**
     * tags is declared as an ArrayList rather than a List, unlike dxzfTagList.
     */
    public ArrayList<String> tags;
    public String botCol1ValDisplay;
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
     * isLast is a plain flag that is not computed in this class.
     */
    public boolean isLast;
    public List<DxzfTagListEntity> dxzfTagList;
    public boolean joinedInvest;
    public String industry;


}
