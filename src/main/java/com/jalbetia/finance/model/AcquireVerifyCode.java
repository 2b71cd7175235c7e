/*
 * Result whose data carries a verifyCode, a passed flag, a mobile value and two long expiry
 * fields.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class AcquireVerifyCode extends Result implements Serializable {
    public DataEntity data;

    public class DataEntity implements Serializable {
        public String verifyCode;
        public boolean passed;
        public String mobile;
        public long expireIn;
        public long expireTime;
    }
}
