/*
 * A response model for one transfer summary: the status inherited from Result, plus a data object
 * holding one transfer's type, id, stock code and name, two industry names and limit date. Each
 * nested type takes its enclosing object in its constructor and keeps it in a final field.
 * Building one by hand therefore needs the parent instance passed in.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class TransferSummary extends Result implements Serializable{


    /**
     * data : {"transferRank":{},"transferLimitDiscount":{},"transfer":{"transferType":"0","id":332,"listcoCode":"GHK292","listcoName":"古汉科技","limitDate":120}}
     * status : 0000
     * statusMsg : 接口请求成功
     */
    public DataEntity data;

    public static class DataEntity {

        public TransferEntity transfer;
        /**
         * This field is assigned only by the constructor below and is not read anywhere in this
         * class.
         */
        final TransferSummary owner;

        public DataEntity(TransferSummary owner) {
            this.owner = owner;
        }

        public static class TransferEntity {
            /**
             * transferType : 0
             * id : 332
             * listcoCode : GHK292
             * listcoName : 古汉科技
             * limitDate : 120
             */

            public String transferType;
            public int id;
            public String listcoCode;
            public String listcoName;

            public String listcoIndustry1Name;//一级行业
            public String listcoIndustry3Name;//三级行业

            /**
             * limitDate is a long, while TransferItem holds the same name as a long next to
             * separate display strings.
             */
            public long limitDate;

            final DataEntity owner;

            public TransferEntity(DataEntity owner) {
                this.owner = owner;
            }

        }
    }
}
