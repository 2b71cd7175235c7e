/*
 * Result whose data pairs a Dxzf, which holds only feeExpect, with one detailed bid. The bid keeps
 * numeric fees and long times beside display strings, the ids of related records, and star and
 * agency data.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class DxzfBidInfo extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        /**
         * Holds a single double, feeExpect.
         */
        public Dxzf dxzf;
        public DxzfBidEntity dxzfBid;

        public static class Dxzf  implements Serializable{
            public double feeExpect;
        }

        /**
         * The int ids dxzfId, tdId, pzYxId and pzJcId sit beside the matching tdNameDisplay,
         * yxNameDisplay and jcNameDisplay strings. bidFee and dealFee are doubles, while their
         * display versions are separate strings.
         */
        public  static class DxzfBidEntity  implements Serializable{

            public int id;
            public int userId;
            public int ownerId;
            public int dxzfId;
            public int tdId;
            public int pzYxId;
            public int pzJcId;
            public int bidType;
            public int status;
            public double bidFee;
            public double dealFee;
            public String company;
            public String job;
            public String memo;
            public String signedFiles;
            public int progress;
            public long dealTime;
            public long progressTime;
            public long createTime;
            public long updateTime;
            public String listcoName;
            public String listcoCode;
            public String sellerRealname;
            public String buyerRealname;
            public String tdNameDisplay;
            public String yxNameDisplay;
            public String jcNameDisplay;
            public String bidFeeDisplay;
            public String bidFeeUnitDisplay;
            public String dealFeeDisplay;
            public String bidTimeDisplay;
            public String dealTimeDisplay;
            public String tdSubscribeFeeDisplay;
            public String totalFeeDisplay;
            public String ggRatioDisplay;
            public String reverseData;
            public StarDataEntity starData;
            public StarAgencyDataEntity starAgencyData;
            /**
             * Set independently of the signedFiles string, because nothing in this class links the
             * two.
             */
            public List<String> signedFileList;

        }


    }
}
