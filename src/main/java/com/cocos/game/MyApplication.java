/*
 * Starts the vivo account SDK and then the ad SDK once per process, before any activity is
 * created.
 */
package com.cocos.game;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MyVivoSdk.getInstance().initSDkInApp(this);
        MyVivoSdk.getInstance().initADSDK(this);
    }
}
