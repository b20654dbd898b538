package com.xiaomi.gamecenter.sdk.pay;

/** Stand-in for the billing service's callback, which can't be had here. */
public interface PayCallback {
    void onPaySuccess(String cpOrderId);

    void onPayFailed(int code, String message);
}
