// Stand-in for the Baidu map SDK: no map engine on this host, so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
