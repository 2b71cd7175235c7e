// Stand-in for the MobSDK that ShareSDK starts from: nothing to set up on this host.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
