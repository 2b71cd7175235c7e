/*
 * Extends Result with a data payload that holds a target URL, an image URL, an int adType and a
 * title.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class Splash extends Result {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String targetUrl;
        public String imgUrl;
        public int adType;
        public String title;

    }
}
