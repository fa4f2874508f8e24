package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo float icon ad, which can't be had here: a test answers through listener. */
public class UnifiedVivoFloatIconAd {
    private static final String TAG = "UnifiedVivoFloatIconAd";
    public static UnifiedVivoFloatIconAdListener listener;
    private final String positionId;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener adListener) {
        listener = adListener;
        positionId = params.positionId;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + positionId);
    }

    public void showAd(Activity activity) {
        Log.i(TAG, "showAd " + positionId);
    }
}
