/*
 * Result subclass for paged lists with current and next page numbers and a list of
 * IntelligenceAgencyItem rows.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class AgencyRecommend extends Result {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int currentPageNo;
        public int nextPageNo;
        public List<IntelligenceAgencyItem> list;
    }
}
