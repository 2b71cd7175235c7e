/*
 * One roadshow entry in the home-page list, with its schedule, location, coordinates, signup flags
 * and fee text; every field is public and set directly.
 */
package com.jalbetia.finance.model.luyan;

import java.io.Serializable;

public class HomeLuyanItem implements Serializable {
    public String id;
    public String date;
    public String time;
    public int type;   // 路演类型   0:其他  1:开放性路演  2:定制路演
    public String name;
    public String city;
    public String listcoName;
    public String listcoCode;
    public String xyAddress;

    public String roadshowAddress;
    /**
     * x and y form a coordinate pair; as primitives they stay 0.0 when never set.
     */
    public double x, y;

    public String endDate;
    public String limitDate;
    public int remaindDays;
    public String industryName;
    public String publishTime;
    public int publisher;
    public int isExpired;
    public int baomingAvaliable;


    public boolean isLast;
    public String lastDxzfFlowName;

    public int status;//路演状态 1未开始，2进行中，3已结束

    public boolean historyRoadshow;
    /**
     * dxzfId is a String here, while DzLuyanItem declares it as an int.
     */
    public String dxzfId;

    public String feeExpect;// 预计路演费用（万元），为空时不显示
    public String feeItemSubscribe; //申购费用分摊项，为空时不显示

}
