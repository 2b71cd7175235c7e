/*
 * Extends Result with a data payload that splits StockConceptEntity items into two ArrayLists,
 * selectedPrefer and unselectedPrefer; nothing here keeps an item out of both.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.StockConceptEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferStockConcept extends Result {


    public DataEntity data;

    public static class DataEntity implements Serializable {
        public ArrayList<StockConceptEntity> selectedPrefer;
        public ArrayList<StockConceptEntity> unselectedPrefer;

    }
}
