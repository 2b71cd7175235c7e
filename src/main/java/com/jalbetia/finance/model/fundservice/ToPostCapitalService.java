/*
 * Extends Result with a data payload that carries a CapitalEntity, an int isPassedBefore, a
 * telephone, a file list and option lists: cooperating channels as IdNameEntity, interest
 * frequency as IndexDescription and leverage ratios as strings.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class ToPostCapitalService extends Result implements Serializable {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public CapitalEntity capital;
        public int isPassedBefore;
        public String telephone;
        public List<String> fileList;
        public List<IdNameEntity> cooperateChannels;
        public List<IndexDescription> interestFrequency;
        public List<String> leverageRatio;
    }
}
