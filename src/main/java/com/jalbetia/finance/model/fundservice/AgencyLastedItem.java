/*
 * Holds one agency summary: an int id, a name, and a count and an amount, both as strings.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class AgencyLastedItem implements Serializable{
    public int id;
    public String name;
    public String count;
    public String amount;
}
