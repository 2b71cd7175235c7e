/*
 * Wraps a bigdealBeginDate string and a list of BigDealDailyItem entries under data.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class BigDealDailyMarket extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public String bigdealBeginDate;
        public List<BigDealDailyItem> list;


    }
}
