package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo native-express ad's view: a plain FrameLayout. */
public class VivoNativeExpressView extends FrameLayout {
    public static MediaListener mediaListener;

    public VivoNativeExpressView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
        Log.i("VivoNativeExpressView", "setMediaListener");
    }
}
