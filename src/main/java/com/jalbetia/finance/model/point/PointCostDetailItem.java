/*
 * Holds one row of id, title, score and creation time, plus an isLast flag defaulting to false.
 */
package com.jalbetia.finance.model.point;

import java.io.Serializable;

public class PointCostDetailItem implements Serializable {

    public String id;
    public String title;
    public String score;
    public String createTime;
    public boolean isLast;

}
