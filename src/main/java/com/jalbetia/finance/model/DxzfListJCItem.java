/*
 * Serializable row with a checked flag, ids, type and status. It holds double rates, ratios and
 * fee limits, int counts and day limits, descriptive strings, and three columns as display
 * triples.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class DxzfListJCItem implements Serializable {


    /**
     * The explicit no-arg constructor leaves every field at its default.
     */
    public DxzfListJCItem() {
    }

    public boolean checked;
    public int status;
    public long createTime;
    public long updateTime;
    public int id;
    public int dxzfId;
    public int type;
    public String name;
    /**
     * rate, rateBg and bankRate are doubles, and rateType is a separate int.
     */
    public double rate;
    public double rateBg;
    public double bankRate;
    public double ggRatioYx;
    public double ggRatioJc;
    public double feeMaxLend;
    public double feeItemMax;
    public int applyAmount;
    public int approveDays;
    public int rateType;
    public double bcx;
    public double pcx;
    public int limitTime;
    public String documents;
    public String requirements;
    public String bank;
    public String description;
    public String memo;

    /**
     * Each of the three columns is a Display, a ValDisplay and a UnitDisplay string.
     */
    public String col1Display;
    public String col1ValDisplay;
    public String col1UnitDisplay;
    public String col2Display;
    public String col2ValDisplay;
    public String col2UnitDisplay;
    public String col3Display;
    public String col3ValDisplay;
    public String col3UnitDisplay;
}
