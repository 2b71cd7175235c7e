/*
 * Result whose data holds a FundRequirementEntity and several tip and rate strings. It also holds
 * an agency-user count and a partner image URL with its int width and height.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.fundservice.FundRequirementEntity;

import java.io.Serializable;

public class FundRequirementPost extends Result implements Serializable {

    public DataEntity data;

    public static class DataEntity implements Serializable {
        public FundRequirementEntity fundRequirement;
        public String rateTip;
        public String titleTip;
        public int countAgencyUser;
        public String minRate;
        public String maxRate;
        public String partnerImageUrl;
        public int partnerImageUrlWidth;
        public int partnerImageUrlHeight;
    }
}
