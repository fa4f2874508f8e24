package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's real-name check callback. */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
