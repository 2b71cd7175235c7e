/*
 * User profile response with id, name, avatar, mobile, score and a nested income summary.
 */
package com.jalbetia.finance.model.me;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class UserProfit extends Result {

    public DataBean data;

    public static class DataBean  implements Serializable{

        public int id;
        public String realname;
        public String avatarUrl;
        public String mobile;
        public int userScore;
        public UserInvestIncomeBean userInvestIncome;

        /**
         * Each total here has a matching Unit field beside it, and both are strings.
         */
        public static class UserInvestIncomeBean  implements Serializable{

            public String totalMarketValue;
            public String totalMarketValueUnit;
            public String totalFloatingProfitRate;
            public String totalFloatingProfitRateUnit;
        }
    }
}
