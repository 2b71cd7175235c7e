/*
 * One point: a date plus hsPoint and floatPoint, all kept as strings.
 */
package com.jalbetia.finance.model.fuyingline;

import java.io.Serializable;

public class FuyingLineItem implements Serializable {
    public String date;
    public String hsPoint;
    public String floatPoint;

}
