package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Same fields as the bid entity's star data; unset flags read as false.
 */
public class TransferItem$StarDataEntity implements Serializable{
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
