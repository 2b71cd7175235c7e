/*
 * Serializable list row for an equity transfer or a bid on one. It holds raw numbers beside
 * display strings, status and progress, buyer and seller stars, and follow state. The
 * followedChanged, followedLoading and isFollowing flags sit beside followed, and nothing in this
 * class keeps them in step.
 */
package com.jalbetia.finance.model.transfer;

import java.io.Serializable;

public class TransferItem implements Serializable {

    public int id;
    public int transferId;
    public String listcoCode;
    public String listcoName;
    public String listcoIndustry1Name;
    public String listcoIndustry3Name;
    public String transferType;
    public double transferAmount;
    /**
     * transferDiscount and bidDiscount are separate doubles, one for the listing and one for the
     * bid.
     */
    public double transferDiscount;
    public double transferPrice;
    public String amountDisplay;
    public String amountUnitDisplay;
    public String priceDisplay;
    public String priceUnitDisplay;
    public long onlineTime; //上线时间
    public long limitDate; //限期
    public String limitDateDisplay;
    public String limitDateUnitDisplay;
    public int status; //线下:10,待审核:21,驳回:22,审核中:23,通过:24,服务中:25,流标:29,成交:30,关闭:90
    public int ownerId; //所属用户id
    public String memo;//备注
    public String transferTypeDisplay;
    public String transferTypeFullDisplay;
    public String buyerRealname;
    /**
     * A String, as in TransferDetail.TransferEntity.
     */
    public String biderAmount;

    public int followerAmount; //关注数
    public boolean followed; //是否关注了 - 默认为 false
    public boolean isFollowing; //本地变量， 冗余字段

    public int progress;
    public int priceType;

    //默认值为 false
    public boolean isLast;

    public double bidAmount; // 投标数量
    public double bidDiscount; // 投标折扣
    public double bidPrice; // 投标价格
    public String bidTimeDisplay;

    // 成交信息
    public String dealPriceDisplay; //成交价格展示
    public String dealPriceUnitDisplay; //价格单位展示
    public String dealAmountDisplay;
    public String dealAmountUnitDisplay;
    public String dealTimeDisplay;

    /**
     * Plain flags with no logic here, so changing followed does not update them.
     */
    public boolean followedChanged;
    public boolean followedLoading;
    public StarDataEntity starData;

    public static class StarDataEntity implements Serializable {

        public int buyerStar;
        public boolean hasBuyerStar;
        public boolean hasSellerStar;
        public int sellerStar;
    }
}
