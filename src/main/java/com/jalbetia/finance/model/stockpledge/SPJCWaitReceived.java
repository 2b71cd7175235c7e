/*
 * Paged Result holding two GpzyEntity lists, orders and gpzyList. Its fields match
 * SPWaitingList.DataEntity, but the two are separate types that can't stand in for each other.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class SPJCWaitReceived extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public int currentPageNo;
        public int nextPageNo;
        public ArrayList<GpzyEntity> orders;
        public ArrayList<GpzyEntity> gpzyList;
    }
}
