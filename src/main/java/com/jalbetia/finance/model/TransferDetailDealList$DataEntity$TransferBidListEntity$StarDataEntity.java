package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Each star count goes with its has flag, and both flags start false.
 */
public class TransferDetailDealList$DataEntity$TransferBidListEntity$StarDataEntity implements Serializable {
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
