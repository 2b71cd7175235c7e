/*
 * Paged Result whose data holds current and next page numbers and a list of bid entries.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfDetailDealList extends Result implements Serializable {

    public DataEntity data;


    public static class DataEntity implements Serializable {

        public int nextPageNo;
        public int currentPageNo;

        /**
         * This type is nested inside DataEntity, so outside code names it
         * DxzfDetailDealList.DataEntity.DxzfBidListEntity.
         */
        public static class DxzfBidListEntity implements Serializable {

            public int id;
            public int userId;
            public int ownerId;
            public int dxzfId;
            public int bidType;
            public int status;
            /**
             * bidFee is a double, while bidFeeDisplay and bidFeeUnitDisplay are separate strings
             * held beside it.
             */
            public double bidFee;
            public String company;
            public String job;
            public String memo;
            public String signedFiles;
            public int progress;
            public long progressTime;
            public long createTime;
            public String bidTimeDisplay;
            public String bidFeeDisplay;
            public String bidFeeUnitDisplay;
            public StarDataEntity starData;
            public List<String> signedFileList;
            public String sellerRealname;
            public String buyerRealname;
            public String buyerJob;
            public String buyerCompany;
            /**
             * Each of the two columns comes as three strings: a Display, a ValDisplay and a
             * UnitDisplay.
             */
            public String col1Display;
            public String col1ValDisplay;
            public String col1UnitDisplay;
            public String col2Display;
            public String col2ValDisplay;
            public String col2UnitDisplay;
            public String listcoName;
            public String listcoCode;


        }


        /**
         * This is declared after the nested class, but field order has no effect on how it is
         * filled.
         */
        public List<DxzfBidListEntity> dxzfBidList;
    }
}
