/*
 * One list entry: listco code and name, latestFloatProfit as a string, int status and id, and an
 * isLast flag.
 */
package com.jalbetia.finance.model.homeindex;

import java.io.Serializable;

public class FuyingItem implements Serializable {
    public String listcoCode;
    public String listcoName;
    public String latestFloatProfit;
    public int status;
    public boolean isLast;


    public int id;
}
