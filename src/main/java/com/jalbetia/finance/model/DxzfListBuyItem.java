/*
 * Serializable row for a bid. It holds ids, an int status and progress, numeric fees with separate
 * display strings, long timestamps, three columns of display triples, and star and agency data.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfListBuyItem implements Serializable {

    public boolean isLast;
    public int id;
    public int userId;
    public int ownerId;
    public int dxzfId;
    public int bidType;
    public int status;
    /**
     * bidFee and dealFee are doubles. bidFeeDisplay and the other display fields are separate
     * strings that nothing here derives from them.
     */
    public double bidFee;
    public String bidFeeDisplay;
    public String bidFeeUnitDisplay;
    public String totalFeeDisplay;
    public String tdSubscribeFeeDisplay;
    public double dealFee;
    public String company;
    public String job;
    public String memo;
    public String signedFiles;
    public int progress;
    public long dealTime;
    public long progressTime;
    public long createTime;
    public long updateTime;
    /**
     * Each of the three columns is made of a Display, a ValDisplay and a UnitDisplay string with
     * the same number.
     */
    public String col1Display;
    public String col2Display;
    public String col3Display;
    public String col1ValDisplay;
    public String col2ValDisplay;
    public String col3ValDisplay;
    public String col1UnitDisplay;
    public String col2UnitDisplay;
    public String col3UnitDisplay;
    public String listcoName;
    public String listcoCode;
    public String tdNameDisplay;
    public String yxNameDisplay;
    public String jcNameDisplay;
    public String bidTimeDisplay;
    public String sellerRealname;
    public String reverseData;
    /**
     * These int ids sit beside the tdNameDisplay, yxNameDisplay and jcNameDisplay strings above.
     */
    public int pzJcId;
    public int pzYxId;
    public int tdId;
    public StarDataEntity starData;
    public List<String> signedFileList;
    public StarAgencyDataEntity starAgencyData;

}
