/*
 * Holds one trade date's figures: orders and trade value, each with unit and ratio strings, a news
 * URL and a list of BigDealDailyProjItem rows.
 */
package com.jalbetia.finance.model.proj;

import java.io.Serializable;
import java.util.List;

public class BigDealDailyItem implements Serializable {

    public String tradeDate;
    public String orders;
    public String ordersUnit;
    public String ordersRatio;
    public String tradeVal;
    public String tradeValUnit;
    public String tradeRatio;
    public String newsUrl;
    public List<BigDealDailyProjItem> list;
}
