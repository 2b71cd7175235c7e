/*
 * Extends Result with a data payload that holds a listco code and name, an int status, a start
 * date, a close price and several float profit figures as strings, plus a list of FuyingData
 * points.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.FuyingData;
import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class FuyingDetail extends Result {



    public DataEntity data;

    public static class DataEntity implements Serializable {

        public String listcoCode;
        public String listcoName;
        public int status;
        public String startDate;
        public String closePrice;
        public String floatProfitValue;
        public String latetFloatProfit;
        public String highestFloatProfit;
        public List<FuyingData> floatProfitList;

    }

}
