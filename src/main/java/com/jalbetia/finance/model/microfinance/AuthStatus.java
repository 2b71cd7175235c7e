/*
 * Authentication status response: data holds an overall status and the agency record
 * smallFundAgency.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class AuthStatus extends Result {

    public DataBean data;

    public static class DataBean implements Serializable  {

        public SmallFundAgencyBean smallFundAgency;
        public int status;

        /**
         * This agency status is a String, while the outer DataBean status is an int.
         * PreAuthAddAgency repeats these same fields but types status as an int.
         */
        public static class SmallFundAgencyBean implements Serializable  {

            public int id;
            public int userId;
            public String attachment;
            public String assetScale;
            public String appreciationAssetScale;
            public String registeredCapital;
            public String assetAgency;
            public String employees;
            public String remark;
            /**
             * createTime and updateTime are longs; this code gives no unit for them.
             */
            public long createTime;
            public long updateTime;
            public String status;
        }
    }
}
