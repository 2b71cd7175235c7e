/*
 * Order detail response: data carries an id, status and notice text, a telephone, two PostAddress
 * values and two OrderDetailEntity values.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class OrderDetail extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int id;
        public String statsu;
        public String notice;
        public String telephone;
        public PostAddress postAddress;//需要邮寄的地址
        /**
         * backMap uses the same PostAddress shape as postAddress.
         */
        public PostAddress backMap;

        public OrderDetailEntity dataResult;
        public OrderDetailEntity smallFundRequirementOrderTo; //改单时使用
    }
}
