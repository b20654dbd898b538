package com.xiaomi.gamecenter.sdk;

/** Which way pay goes; neither until MiCommplatform.Init sets it. */
public class SdkAccountAdapter {
    static final int LOCAL_PAY = 1;
    static final int SERVICE_PAY = 2;
    /**
     * 0 when Init got no MiAppInfo; then neither mode is true.
     */
    int payMode;

    public boolean isLocalPayMode() {
        return payMode == LOCAL_PAY;
    }

    public boolean isServicePayMode() {
        return payMode == SERVICE_PAY;
    }
}
