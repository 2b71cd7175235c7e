/*
 * Result carrying a short transfer summary: company name and code, two industry names, transfer
 * type and limit date.
 */
package com.jalbetia.finance.model.transfer;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

/**
 * 转让摘要
 */
public class TransferSummary extends Result implements Serializable {

    public DataEntity data;

    public class DataEntity {

        public TransferEntity transfer; //转让详情

        /**
         * Both levels are inner classes, so neither can be built without its enclosing instance.
         */
        public class TransferEntity {

            public int id;
            public String listcoCode;
            public String listcoName;
            public String listcoIndustry1Name;
            public String listcoIndustry3Name;

            public String transferType;
            public long limitDate; //限期
        }
    }
}
