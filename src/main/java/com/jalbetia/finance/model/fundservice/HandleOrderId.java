/*
 * Wraps a Result with a payload that holds an int id and a gpzyRequirementId string.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class HandleOrderId extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int id;
        public String gpzyRequirementId;
    }

}
