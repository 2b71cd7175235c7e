/*
 * Paged Result whose list holds any chosen StatusAndDescription subtype.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.StatusAndDescription;

import java.util.List;

public class RequirementOrderList<T extends StatusAndDescription> extends Result {

    public DataEntity data;

    /**
     * An inner class rather than a static one, so it can use the outer class's T.
     */
    public class DataEntity {
        public int currentPageNo;
        public List<T> list;
        public int nextPageNo;
    }
}
