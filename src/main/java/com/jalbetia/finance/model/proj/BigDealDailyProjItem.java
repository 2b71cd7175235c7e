/*
 * Holds one trade row as strings.
 */
package com.jalbetia.finance.model.proj;

import java.io.Serializable;

public class BigDealDailyProjItem implements Serializable {

    public String tradeVal;
    public String listcoCode;
    public String listcoName;
    public String tradeValUnit;

    /**
     * Builds name, a space, then value and unit, so "A", "1.5" and "X" give "A 1.5X"; a null field
     * prints as "null".
     */
    public String getText(){
        return listcoName+" "+tradeVal+tradeValUnit;
    }
}
