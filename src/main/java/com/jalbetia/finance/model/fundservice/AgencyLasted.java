/*
 * Wraps a Result with a payload that is a list of AgencyLastedItem entries.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class AgencyLasted extends Result {
    public DataEntity data;
    
    public static class DataEntity implements Serializable{
        public ArrayList<AgencyLastedItem> list;
    }
}
