package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's unified-ad error: a message and a code. */
public class VivoAdError {
    private final String msg;
    private final int code;

    public VivoAdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
