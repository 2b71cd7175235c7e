// Stand-in for the WeChat SDK: the sign-in request the app sends to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
