/*
 * Email authentication response: data gives an authentication state code from 0 to 2, the email
 * address and an int expiry flag.
 */
package com.jalbetia.finance.model.me;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class EmailAuthedStatus extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        /**
         * 0：未认证状态   1：已认证未开启状态  2:开启认证状态
         */
        public int emailAuthdStatus;
        public String email;
        public int expireStatus;//是否过期
    }
}
