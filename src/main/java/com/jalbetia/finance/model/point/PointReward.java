/*
 * Carries one reward block under data, with awardScore, score and scoreUnit as strings next to a
 * title and a description.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class PointReward extends Result {

    public PointRewardData data;

    public static class PointRewardData implements Serializable {

        public String awardScore;
        public String description;
        public String title;
        public String scoreUnit;
        public String score;



    }
}
