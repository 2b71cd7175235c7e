/*
 * Extends Result with a data payload that carries a telephone, a file list, a list of IdNameEntity
 * options under cooperateBank and one ChannelsEntity record.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class ToPostDxzfChannels extends Result implements Serializable {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String telephone;
        public ChannelsEntity channels;
        /**
         * This cooperateBank is a list of IdNameEntity, while ChannelsEntity.cooperateBank is a
         * single String; the two share a name but not a type.
         */
        public List<IdNameEntity> cooperateBank;
        public List<String> fileList;

        public static class ChannelsEntity implements Serializable {
            public int id;
            public String name;
            public String cooperateBank;
            /**
             * cooperateBankOther and checkListOther sit beside cooperateBank and checkList as
             * separate free strings.
             */
            public String cooperateBankOther;
            public String checkList;
            public String checkListOther;
            public String memo;
            public String serviceTel;
            public String approvalDay;
            public String feeRate;
            public String mobile;
            /**
             * status is an int, with its text kept separately in statusDescription.
             */
            public int status;
            public String statusDescription;
        }
    }
}
