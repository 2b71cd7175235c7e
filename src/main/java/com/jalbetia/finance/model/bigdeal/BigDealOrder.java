/*
 * Result subclass whose data is a single BigDealListItem rather than a list.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

public class BigDealOrder extends Result{
    public BigDealListItem data;
}
