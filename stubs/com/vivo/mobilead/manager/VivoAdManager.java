package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

/** Stand-in for the vivo ad SDK's set-up, which can't be had here: each call is only logged. */
public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public void repairNavigationBar(boolean repair) {
        Log.i(TAG, "repairNavigationBar " + repair);
    }
}
