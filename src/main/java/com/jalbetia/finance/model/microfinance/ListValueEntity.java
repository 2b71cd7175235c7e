/*
 * One entry of RequestItem.listValues: code, name and price as strings.
 */
package com.jalbetia.finance.model.microfinance;

import java.io.Serializable;

public class ListValueEntity implements Serializable {
    public String listcoCode;
    public String listcoName;
    public String price;
}
