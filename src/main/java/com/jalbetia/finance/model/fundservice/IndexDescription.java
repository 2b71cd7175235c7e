/*
 * Pairs an int index with a description; it is used for the interestFrequency options.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class IndexDescription implements Serializable {

    public int index;
    public String description;

}
