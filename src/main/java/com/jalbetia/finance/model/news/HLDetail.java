/*
 * Models a paged response: DataBean keeps the current and next page numbers, an amountType string
 * and a list of ListBean rows, each with num, time and amount.
 */
package com.jalbetia.finance.model.news;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class HLDetail extends Result {

    public DataBean data;


    public static class DataBean implements Serializable {

        public int currentPageNo;
        public String amountType;
        public int nextPageNo;
        public ArrayList<ListBean> list;



        public static class ListBean {

            public int num;
            public String time;
            public double amount;


        }
    }
}
