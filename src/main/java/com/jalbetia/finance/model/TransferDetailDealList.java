package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged bid and deal list response; the rows sit in data.transferBidList.
 */
public class TransferDetailDealList extends Result implements Serializable {

    public DataEntity data;

    /**
     * transferBidList holds TransferItem, not the bid entity type declared in this class.
     */
    public static class DataEntity {

        public int currentPageNo;
        public int nextPageNo;
        public List<TransferItem> transferBidList;


        /**
         * One bid row. Prices and amounts are held as strings here, while TransferItem holds them as
         * doubles.
         */
        public static class TransferBidListEntity implements Serializable {
            /**
             * id : 116
             * transferId : 18
             * progress : 2
             * status : 5
             * bidTimeDisplay : 2017年04月27日  10:44
             * priceType : 0
             * bidPrice : 2
             * priceDisplay : 2
             * priceUnitDisplay : 元/股
             * bidAmount : 1
             * amountDisplay : 1
             * amountUnitDisplay : 股
             * starData : {"hasSellerStar":false,"sellerStar":0,"hasBuyerStar":false,"buyerStar":0}
             * dealPrice : 0.0
             * dealPriceDisplay : 0
             * dealPriceUnitDisplay : 元/股
             * dealAmount : 0.0
             * dealAmountDisplay : 0
             * dealAmountUnitDisplay : 股
             * dealTimeDisplay :
             * createTime : 1493254001000
             */
            public int id;                               //ID
            /**
             * transferId is a String here but an int in TransferItem.
             */
            public String transferId;
            public String listcoCode;                    //股票代码
            public String listcoName;                    //股票名称
            public int progress;                         //转让交易进度
            public int status;                           //转让交易的状态
            public String userId;                        //买方用户ID
            public String buyerRealname;                 //买方用户姓名
            public String bidTimeDisplay;                //竞价时间展示
            public String priceType;                     //价格类型
            public String bidPrice;                      //竞价价格
            public String priceDisplay;                  //价格展示
            public String priceUnitDisplay;              //价格单位展示，例如：元/股
            public String bidAmount;                     //预约交易数量
            public String amountDisplay;                 //预约交易数量展示，例如：1
            public String amountUnitDisplay;             //预约交易数量单位展示，例如：股
            /**
             * Seller and buyer ratings for this bid.
             */
            public StarDataEntity starData;
            public String dealPrice;                     //成交价格
            public String dealPriceDisplay;              //成交价格展示
            public String dealPriceUnitDisplay;          //成交价格单位展示，例如：元/股
            public String dealAmount;                    //成交数量
            public String dealAmountDisplay;             //成交数量展示，例如：1
            public String dealAmountUnitDisplay;         //成交数量单位展示，例如：股
            public String dealTimeDisplay;               //成交时间展示
            /**
             * Held as long because sample values such as 1493254001000 are beyond int range.
             */
            public long createTime;                      //创建时间


            /**
             * Each star count goes with its has flag, and both flags start false.
             */
            public static class StarDataEntity implements Serializable {
                /**
                 * hasSellerStar : false
                 * sellerStar : 0
                 * hasBuyerStar : false
                 * buyerStar : 0
                 */

                public boolean hasSellerStar = false;
                public int sellerStar;
                public boolean hasBuyerStar = false;
                public int buyerStar;
            }
        }
    }
}
