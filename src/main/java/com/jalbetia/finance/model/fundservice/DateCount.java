/*
 * Pairs a date string with a float count.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class DateCount implements Serializable {

    public String date;
    public float count;
}
