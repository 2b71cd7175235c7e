/*
 * Carries a single userAllScore string under data, inside a Result subtype.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class UserPoint extends Result {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String userAllScore;


    }
}
