// Stand-in for the WeChat SDK: a reply WeChat sends back to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
