/*
 * Investment profit response built on Result.
 */
package com.jalbetia.finance.model.me;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;

import java.io.Serializable;
import java.util.List;

public class InvestProfitDetail extends Result {
    public DataEntity data;

    /**
     * Holds the totals as strings, two InvestProfitItem lists (floatingProfitList and
     * dropOutList), and a FuyingLineItem series for the income chart.
     */
    public static class DataEntity implements Serializable {
        public String totalMarketValue;
        public String totalFloatingProfitRate;
        public List<InvestProfitItem> floatingProfitList;
        public List<InvestProfitItem> dropOutList;
        public List<FuyingLineItem> investmentIncomeChartList;
    }
}
