package com.cocos.lib;

import android.util.Log;

/** Stand-in for the Cocos engine's JavaScript bridge: there is no JS engine here, so the script is logged. */
public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", "evalString " + script);
    }
}
