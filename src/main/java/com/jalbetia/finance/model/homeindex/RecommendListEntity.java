/*
 * A recommendation record with id, sort, status, title, project type and id, listco code and name,
 * create and update times as longs, and two display columns.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class RecommendListEntity implements Serializable {


    public int id;
    public int sort;
    public int status;
    public String title;
    public int projectType;
    public int projectId;
    /**
     * col1 and col2 each come as three strings: Display, UnitDisplay and ValDisplay.
     */
    public String col1Display;
    public String col1UnitDisplay;
    public String col1ValDisplay;
    public String col2Display;
    public String col2UnitDisplay;
    public String col2ValDisplay;
    public String listcoCode;
    public String listcoName;
    public long createTime;
    public long updateTime;

}
