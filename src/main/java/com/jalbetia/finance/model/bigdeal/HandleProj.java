/*
 * Result subclass wrapping one BigDealListItem, the same shape as BigDealOrder.
 */
package com.jalbetia.finance.model.bigdeal;

import com.jalbetia.finance.model.Result;

public class HandleProj extends Result {
    //要修改的项目的字段
    public BigDealListItem data;
}
