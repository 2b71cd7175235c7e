// Stand-in for the Baidu location SDK's client: this host has no location device, so no fix ever arrives.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private BDLocationListener listener;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
    }

    public void stop() {
    }
}
