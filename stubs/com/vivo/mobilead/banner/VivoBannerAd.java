package com.vivo.mobilead.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo banner ad, which can't be had here: its view is a plain View. */
public class VivoBannerAd {
    public static IAdListener listener;
    private final View adView;
    private final String positionId;

    public VivoBannerAd(Activity activity, AdParams params, IAdListener adListener) {
        listener = adListener;
        adView = new View(activity);
        positionId = params.positionId;
    }

    public View getAdView() {
        Log.i("VivoBannerAd", "getAdView " + positionId);
        return adView;
    }
}
