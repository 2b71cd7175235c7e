/*
 * Result for one bid on an equity transfer. It holds buyer and seller names, the bid price and
 * amount with display text and units, the deal fields, star ratings, status, progress and the id
 * of the transfer the bid belongs to.
 */
package com.jalbetia.finance.model.transfer;

import com.jalbetia.finance.model.Result;

/**
 * 投标详情
 */
public class TransferBidInfo extends Result {

    public DataEntity data;

    public static class DataEntity {

        public TransferBidEntity transferBid;

        /**
         * Shares its bid and deal field names with TransferItem but is a separate type. Prices and
         * amounts are doubles, each with parallel String display and unit fields.
         */
        public static class TransferBidEntity {

            public int id;
            public int userId;
            public String listcoCode;
            public String listcoName;
            public String buyerRealname;
            public String sellerRealname;
            public int priceType;
            public long createTime; //投标时间
            public double bidPrice;
            public String priceDisplay;
            public String priceUnitDisplay;
            public double bidAmount;
            public String amountDisplay;
            public String amountUnitDisplay;

            public long dealTime;// 成交时间 没有就是0
            public String dealTimeDisplay;// 成交时间的展示
            public String bidTimeDisplay;
            public String memo;
            public String dealPriceDisplay; //成交价格展示
            public String dealPriceUnitDisplay; //价格单位展示
            public double dealPrice; //成交价格
            public String dealAmountDisplay;
            public String dealAmountUnitDisplay;
            public double dealAmount;
            public StarDataEntity starData;
            public int status;
            public int progress;

            public int transferId;

            /**
             * Has the same fields as TransferItem.StarDataEntity, but this one is not Serializable
             * and the two are not interchangeable.
             */
            public static class StarDataEntity {

                public int buyerStar;
                public boolean hasBuyerStar;
                public boolean hasSellerStar;
                public int sellerStar;
            }
        }

    }
}
