/*
 * One row in the review-application list; unlike LuyanCheckDetail, its ids and date are all
 * Strings, and only roadshowType is an int.
 */
package com.jalbetia.finance.model.luyan;

import java.io.Serializable;

public class LuyanCheckItem implements Serializable {
    public String id;
    public String userId;
    public String listcoName;
    public String listcoCode;
    public String roadshowId;
    public String city;
    public String realName;
    public String date;

    public String endDate;
    public String name;
    public String status;
    public int roadshowType;//	路演类型：1-公开路演 2-定制路演
}
