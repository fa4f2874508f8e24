package com.cocos.game;

/** The app's vivo ids, read by MyVivoSdk; placeholders until the app's own ids are set. */
public class Constans {
    /**
     * The union id goes to the account SDK and the ad id to the ad manager; the rest are ad
     * positions.
     */
    public static final String SDKUNION_APPID = "union-app-id";
    public static final String SDK_ADAPPID = "ad-app-id";
    public static final String SDK_INTERSTIAL_ID = "interstitial-position-id";
    public static final String VIDEO_POSITION_ID = "video-position-id";
    public static final String SDK_BANNER_ID = "banner-position-id";
    public static final String FLOATICON_POSITION_ID = "float-icon-position-id";
    public static final String SDK_NATIVE_ID = "native-position-id";
}
