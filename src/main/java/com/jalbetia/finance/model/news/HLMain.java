/*
 * Wraps a response whose data pairs an HLMainData block, held in tongji, with a
 * TonglianRateDataEntity.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.homeindex.TonglianRateDataEntity;

public class HLMain extends Result {

    public DataBean data;


    public static class DataBean {

        public HLMainData tongji;

        public TonglianRateDataEntity tonglianRateData;


    }

}
