/*
 * Serializable pair of a floatPoint string and a date string, both set by the constructor.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class FuyingData implements Serializable {

    public String floatPoint;
    public String date;

    public FuyingData(String floatPoint, String date) {
        this.floatPoint = floatPoint;
        this.date = date;
    }
}
