/*
 * Extends Result with a data payload that holds one activity: type, image URL, description, push
 * status and target URL, every field a String.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;

public class HomeActivityModel extends Result {

    public HomeActivityBean data;

    public static class HomeActivityBean implements Serializable{
        public String type;
        public String imgUrl;
        public String des;
        public String pushStatus;
        public String targetUrl;

    }

}
