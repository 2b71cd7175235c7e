/*
 * Result for one detail entry. Its data holds shared-info data, a list of GroupEntity cells and a
 * dataInfo record with ids, numeric rates and fees, int limits and descriptive strings.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class DxzfListJCDetail extends Result implements Serializable {


    public DataEntity data;

    public static class DataEntity implements Serializable {

        public GenericSharedInfoEntity genericSharedInfo;
        public List<GroupEntity> groupCellList;
        public DataInfoEntity dataInfo;

        public static class DataInfoEntity implements Serializable {
            public int status;
            public long createTime;
            public long updateTime;
            public int id;
            public int dxzfId;
            public String listcoCode;
            public String listcoName;
            public int type;
            public String name;
            public double rate;
            public double rateBg;
            public double bankRate;
            public double feeMaxLend;
            public double feeItemMax;
            public int applyAmount;
            public int approveDays;
            public double bcx;
            public double pcx;
            public double ggRatioYx;
            /**
             * Private, unlike the other fields, so it can be read only inside this class. Java
             * serialization still writes it with the rest.
             */
            private double ggRatioJc;
            public int limitTime;
            public String documents;
            public String requirements;
            public String serviceTel;
            public String description;
            public String memo;
            /**
             * checked starts false, as does every boolean field here by default.
             */
            public boolean checked;
        }
    }
}
