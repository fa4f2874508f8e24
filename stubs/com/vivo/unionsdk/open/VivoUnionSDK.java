package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo account SDK, which can't be had here. It answers nothing by itself: it keeps
 * each callback it is handed, so that a test or a run answers as the service would.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    public static VivoAccountCallback accountCallback;
    public static FillRealNameCallback realNameCallback;
    public static VivoExitCallback exitCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
        Log.i(TAG, "registerAccountCallback");
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login");
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        realNameCallback = callback;
        Log.i(TAG, "fillRealNameInfo");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
        Log.i(TAG, "exit");
    }
}
