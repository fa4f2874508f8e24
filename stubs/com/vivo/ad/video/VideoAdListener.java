package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK's reward video listener. */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onRequestLimit();

    void onVideoCached();

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onNetError(String reason);

    void onRewardVerify();

    void onFrequency();
}
