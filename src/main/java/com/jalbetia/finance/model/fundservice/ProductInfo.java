/*
 * Holds a response that extends Result with one data payload: a fund company detail, with an id
 * and a list of GroupEntity groups, alongside a list of history entries. All fields are public,
 * with no logic.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo extends Result{


    public DataEntity data;

    public static class DataEntity implements Serializable {

        public FundCompanyDetailEntity fundCompanyDetail;
        public List<AgencyHistoryDxzfListEntity> historyDxzfList;

        public static class FundCompanyDetailEntity implements Serializable {

            public int id;
            /**
             * Each GroupEntity in turn carries title text, colours and its own CellEntity list.
             */
            public List<GroupEntity> detailGroup;
        }
    }
}
