package com.vivo.mobilead.video;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo reward video ad, which can't be had here: a test answers through listener. */
public class VivoVideoAd {
    private static final String TAG = "VivoVideoAd";
    public static VideoAdListener listener;
    private final String positionId;

    public VivoVideoAd(Activity activity, AdParams params, VideoAdListener adListener) {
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
