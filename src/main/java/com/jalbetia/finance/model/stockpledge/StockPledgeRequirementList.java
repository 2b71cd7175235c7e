/*
 * Paged Result of GpzyEntity requirements, held in gpzyList.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class StockPledgeRequirementList extends Result {

    public DataEntity data;

    /**
     * An inner class rather than a static one, so each instance needs an enclosing list object.
     */
    public class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public List<GpzyEntity> gpzyList;
    }
}
