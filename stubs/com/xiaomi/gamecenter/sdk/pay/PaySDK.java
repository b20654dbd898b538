package com.xiaomi.gamecenter.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the billing service, which can't be had here. It answers on the main thread, and
 * unpaid unless a test's own setAnswer says paid (0) or another failure code.
 */
public class PaySDK {
    public static final int NOT_PAID = 1;
    private static final PaySDK INSTANCE = new PaySDK();
    private int answer = NOT_PAID;

    public static PaySDK getInstance() {
        return INSTANCE;
    }

    public void setAnswer(int code) {
        answer = code;
    }

    public void pay(Activity activity, MiBuyInfo miBuyInfo, PayCallback callback) {
        int code = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                callback.onPaySuccess(miBuyInfo.getCpOrderId());
            } else {
                callback.onPayFailed(code, "\u672a\u652f\u4ed8");
            }
        });
    }
}
