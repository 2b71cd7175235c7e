/*
 * Wraps a Result with a payload that describes one agency. The payload holds a company detail
 * record, date-count points, fund production names and three history lists of the same element
 * type. The company record keeps most of its figures as strings and adds a GroupEntity for a
 * detail section.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class AgencyDetail extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public FundCompanyDetailEntity fundCompanyDetail;

        /**
         * Each DateCount pairs a date string with a float count.
         */
        public List<DateCount> activeDataList;

        public List<String> fundProductionList;

        /**
         * All three history lists share the element type AgencyHistoryDxzfListEntity, so only the
         * field names tell them apart.
         */
        public List<AgencyHistoryDxzfListEntity> historyDxzfList;
        public List<AgencyHistoryDxzfListEntity> historyDxzfList1;
        public List<AgencyHistoryDxzfListEntity> historyDxzfList2;

        public static class FundCompanyDetailEntity implements Serializable {
            public int id;
            public String englishName;
            public int companyType;
            public String companyProperty;
            public String amountMoney;
            public String establishTime;
            public List<String> investPrefer;
            public String countDxzf;
            public String averageRate;
            public String averagePirceRate;
            public String companyUrl;

            public GroupEntity detailGroup;
        }

    }

}
