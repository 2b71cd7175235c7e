/*
 * Result for one stock pledge order. It holds a header entity with the order name, status and
 * company, plus top and bottom column display groups, and a reqDetail list of GroupEntity rows.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SPOrderDetail extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public HeadDisplayGroupEntity headDisplayGroup;
        public ArrayList<GroupEntity> reqDetail;

        /**
         * Has the same fields as GpzyOrderEntity apart from isLast, but is a separate class, so a
         * header can't be passed where a GpzyOrderEntity is expected.
         */
        public static class HeadDisplayGroupEntity implements Serializable {

            public int id;
            public String status;
            public String orderName;
            public String listcoName;
            public String statusDescription;
            public int isStared;
            public String listcoCode;
            public ArrayList<ColumnDisplayGroupEntity> topDisplayGroups;
            public ArrayList<ColumnDisplayGroupEntity> bottomDisplayGroups;
            public String requirementType;
        }

    }
}
