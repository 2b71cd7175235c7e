/*
 * Holds the parsed reply of a pre-login lookup. The class extends Result and carries its payload
 * in data, whose nested entities group a passport, a web passport, a block of third-party profile
 * fields, and login and mobile-existence flags. All the classes hold public fields only, and the
 * nested ones implement Serializable so a parsed reply can be stored or passed around whole.
 */
package com.jalbetia.finance.model.weichatlogin;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.UserHost;
import com.jalbetia.finance.model.UserPassport;
import com.jalbetia.finance.model.UserWebPassport;

import java.io.Serializable;
import java.util.List;

public class WeichatPreLoginGetId extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public UserPassport userPassport;

        public WxUserInfoEntity wxUserInfo;

        public UserWebPassport webUserPassport;

        public int isWxLoged;
        /**
         * isWxLoged exists both here and inside ResultEntity; they are separate fields and nothing
         * here keeps them equal.
         */
        public ResultEntity result;
        public int isMobileExist;


        public static class ResultEntity implements Serializable{
            /**
             * isWxLoged : 0
             * user : {}
             */

            public int isWxLoged;
            public UserHost user;
        }



        public static class WxUserInfoEntity implements Serializable {
            public String city;
            public String country;
            public String headimgurl;
            public String language;
            public String nickname;
            public String openid;
            public String province;
            public int sex;
            public String unionid;
            public List<Object> privilege;
        }
    }
}
