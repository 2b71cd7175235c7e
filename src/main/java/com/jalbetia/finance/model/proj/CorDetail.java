/*
 * Carries one listco's name and code under data, plus listoInfoCellList, a list of GroupEntity
 * cells.
 */
package com.jalbetia.finance.model.proj;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class CorDetail extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public String listcoName;
        public String listcoCode;
        public List<GroupEntity> listoInfoCellList;


    }
}
