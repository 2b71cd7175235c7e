/*
 * Extends Result with a data payload that pairs a FundRequirementEntity with an agency user count,
 * rate strings, a validity flag and an image URL with separate int width and height.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class RequirementDetail extends Result {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int countAgencyUser;
        public FundRequirementEntity fundRequirement;
        /**
         * Rates are kept as strings, so any numeric comparison of maxRate and minRate needs
         * parsing by the reader.
         */
        public String maxRate;
        public String minRate;
        public String rateTip;
        public boolean isRequirementValid;
        public String partnerImageUrl;
        public int partnerImageUrlWidth;
        public int partnerImageUrlHeight;
    }
}
