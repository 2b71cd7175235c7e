/*
 * Wraps a Result with a payload that is one page of DzpzRequirementEntity items, with current and
 * next page numbers.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class DzpzRequirementList extends Result{

    public DataEntity data;
    
    public static class DataEntity implements Serializable{
        
        public int nextPageNo;
        public int currentPageNo;
        public List<DzpzRequirementEntity> list;
        
    }
        
}
