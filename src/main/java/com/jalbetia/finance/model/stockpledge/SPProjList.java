/*
 * Result holding one in-progress requirement, which may be null, and a list of project orders with
 * their display groups.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 股票质押项目列表
 */
public class SPProjList extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public GpzyEntity fundRequirement;//不为空，说明当前存在进行中的股票质押需求
        public ArrayList<SPProjEntity> orders;// 有可能为空
    }

    /**
     * Carries no company name or code, unlike GpzyOrderEntity.
     */
    public static class SPProjEntity {

        public int id;
        public String status;
        public String orderName;
        public String statusDescription;
        public int isStared;
        public ArrayList<ColumnDisplayGroupEntity> topDisplayGroups;
        /**
         * The only order model in this package with a middle display group list alongside the top
         * and bottom ones.
         */
        public ArrayList<ColumnDisplayGroupEntity> middleDisplayGroups;
        public ArrayList<ColumnDisplayGroupEntity> bottomDisplayGroups;
        public String requirementType;
    }
}
