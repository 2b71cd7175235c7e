/*
 * Holds one rate row: the value strings as received, plus the assembled Double series, status
 * codes and a range flag. isNull is the only logic, and it looks only at the raw value strings.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;
import java.util.ArrayList;

public class TonglianRateDataEntity implements Serializable {
    //正常数据
    public String name;
    public String syZhishu;
    public String fxZhishu;
    public String iconUrl;
    public String syZhishuURL;
    public String fxZhishuURL;
    public String LRecommend;
    public String Lmin;
    public String Lmax;
    public String LRecommendMin;
    public String LRecommendMax;
    //拼接数据
    public ArrayList<Double>  syZhiShuList;
    public ArrayList<Double>  fxZhiShuList;
    public int  syZhishuStatus;      //10:下跌，30：持平，50：上升，如果是上升，增长率为正，下降为负
    public int  fxZhishuStatus;
    public boolean isHasMinAndMax;



    /**
     * True only when syZhishu, fxZhishu, Lmin, Lmax and LRecommend are all null; an empty string
     * counts as present.
     */
    public boolean isNull(){
        return ((null==syZhishu)&&(null==fxZhishu)&&(null==Lmin)&&(null==Lmax)&&(null==LRecommend));
    }
}
