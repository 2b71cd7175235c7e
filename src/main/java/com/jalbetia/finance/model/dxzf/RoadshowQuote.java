/*
 * Result subclass whose data pairs a UserConditionEntity with two lists, quoteTimeList and
 * roadShowList, that share the PreQuoteItem type.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class RoadshowQuote extends Result{

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public UserConditionEntity userCondition;
        public List<PreQuoteItem> quoteTimeList;
        public List<PreQuoteItem> roadShowList;
    }
}
