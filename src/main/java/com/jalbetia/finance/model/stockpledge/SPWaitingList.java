/*
 * Paged Result holding two GpzyEntity lists, orders and gpzyList, with current and next page
 * numbers. Its fields match SPJCWaitReceived.DataEntity.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

//待发布列表
public class SPWaitingList extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public ArrayList<GpzyEntity> orders;
        public ArrayList<GpzyEntity> gpzyList;
    }
}
