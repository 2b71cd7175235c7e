/*
 * Wraps a Result with a payload that names a listco and lists SeasonProfit records. SeasonProfit
 * is imported from the fragment package, not the model package.
 */
package com.jalbetia.finance.model.dxzf.shareholder;

import com.jalbetia.finance.fragment.shareholder.SeasonProfit;
import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 季报
 */
public class FinanceProfit extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String listcoName;
        public List<SeasonProfit> dataList;
    }
}
