/*
 * Holds one record with a subset of ExchangeDetail's exchange fields, leaving out content, postal
 * and receiver data, plus an isLast flag that stays false unless set.
 */
package com.jalbetia.finance.model.point;

import java.io.Serializable;

public class PointCostRecordItem implements Serializable {

    public String id;
    public String title;
    public String score;
    public String type;
    public String coverImgUrl;
    public String pdfUrl;
    public String orderNum;
    public String exchangeStatus;
    public String createTime;
    public boolean isLast;

}
