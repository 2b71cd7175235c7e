/*
 * Serializable item built from a flow name and a flow date. isActive is a String that the
 * constructor leaves null.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class DxzfProgressItem implements Serializable {

    public String flowName;
    public String flowDate;
    public String isActive;

    public DxzfProgressItem(String flowName, String flowDate) {
        this.flowName = flowName;
        this.flowDate = flowDate;
    }
}
