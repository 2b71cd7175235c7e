/*
 * Carries one score exchange record under data, including title, type, score, content, a PDF URL,
 * postal and receiver details, order number, status, creation time and cover image.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class ExchangeDetail extends Result {

    public DataBean data;


    public static class DataBean {

        public ScoreExchangeBean scoreExchange;


        public static class ScoreExchangeBean implements Serializable {

            public String id;
            public String title;
            public String type;
            /**
             * score, exchangeStatus and createTime are all kept as strings, so any numeric or time
             * use needs parsing first.
             */
            public String score;
            public String content;
            public String pdfUrl;
            public String postCode;
            public String postAddress;
            public String receiverName;
            public String receiverMobile;
            public String orderNum;
            public String exchangeStatus;
            public String createTime;
            public String coverImgUrl;


        }
    }
}
