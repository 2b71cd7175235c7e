/*
 * Wraps a Result with a payload that is a plain list of strings.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class AgencySearch extends Result {
    
    public DataEntity data;
    
    public static class DataEntity implements Serializable{
        public List<String> list;
    }

}
