/*
 * A serializable data record for one share transfer, with no behavior of its own. It is the
 * element type that the deal-list response keeps in transferBidList. Numbers come in two forms:
 * amounts and prices are doubles or ints, and the matching *Display and *UnitDisplay strings hold
 * the text that gets shown.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class TransferItem implements Serializable {

    public int status;
    public int id;
    public int transferId;
    public String listcoCode;
    public String listcoName;
    public int progress;


    public boolean isLast;
    public boolean isFollowing;
    public String transferType;
    public int priceType;
    /**
     * Numeric fields left unassigned stay at 0 or 0.0. Nothing here works them out from, or checks
     * them against, their display strings.
     */
    public double transferAmount;
    public String amountDisplay;
    public String amountUnitDisplay;
    public double transferDiscount;
    public double transferPrice;
    public String priceDisplay;
    public String priceUnitDisplay;
    public double bidDiscount;
    public double bidPrice;
    public double bidAmount;
    public String biderAmount;
    public int followerAmount;
    public long onlineTime;
    public long limitDate;
    public String limitDateDisplay;
    public String limitDateUnitDisplay;

    public int ownerId;

    public String memo;
    public String buyerRealname;
    public String bidTimeDisplay;
    public String dealAmountDisplay;
    public String dealAmountUnitDisplay;
    public String dealPriceDisplay;
    public String dealPriceUnitDisplay;
    public String dealTimeDisplay;
    public String transferTypeDisplay;
    public String transferTypeFullDisplay;
    public StarDataEntity starData;

    /**
     * No code in this class sets these three flags, so each one is false until a caller assigns
     * it.
     */
    public boolean followedChanged;
    public boolean followedLoading;
    public boolean followed;

    //一级行业、三级行业
    public String listcoIndustry1Name;
    public String listcoIndustry3Name;

    /**
     * This type must implement Serializable because TransferItem does. If it did not, serializing
     * an item with a non-null starData would fail with NotSerializableException. Like the flags in
     * the deal-list star type, the two booleans here start as false, set by Java's defaults.
     */
    public static class StarDataEntity implements Serializable{
        /**
         * hasSellerStar : false
         * sellerStar : 0
         * hasBuyerStar : false
         * buyerStar : 0
         */

        public boolean hasSellerStar  ;
        public int sellerStar;
        public boolean hasBuyerStar ;
        public int buyerStar;
    }
}
