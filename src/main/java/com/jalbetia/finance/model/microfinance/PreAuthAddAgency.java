/*
 * Agency record response built on Result.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class PreAuthAddAgency extends Result {

    public DataBean data;

    /**
     * Matches AuthStatus's SmallFundAgencyBean field for field, except that status is an int here
     * rather than a String.
     */
    public static class DataBean implements Serializable {

        public int id;
        public int userId;
        public String attachment;
        public String assetScale;
        public String appreciationAssetScale;
        public String registeredCapital;
        public String assetAgency;
        public String employees;
        public String remark;
        public long createTime;
        public long updateTime;
        public int status;
    }
}
