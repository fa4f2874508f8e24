package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo native-express ad, which can't be had here: a test answers through listener. */
public class UnifiedVivoNativeExpressAd {
    public static UnifiedVivoNativeExpressAdListener listener;
    private final String positionId;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener adListener) {
        listener = adListener;
        positionId = params.positionId;
    }

    public void loadAd() {
        Log.i("UnifiedVivoNativeExpressAd", "loadAd " + positionId);
    }
}
