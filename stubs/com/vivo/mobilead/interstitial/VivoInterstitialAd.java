package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo interstitial ad, which can't be had here: a test answers through listener. */
public class VivoInterstitialAd {
    private static final String TAG = "VivoInterstitialAd";
    public static IAdListener listener;
    private final String positionId;

    public VivoInterstitialAd(Activity activity, AdParams params, IAdListener adListener) {
        listener = adListener;
        positionId = params.positionId;
    }

    public void load() {
        Log.i(TAG, "load " + positionId);
    }

    public void showAd() {
        Log.i(TAG, "showAd " + positionId);
    }
}
