package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ProgressDialogController;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

/**
 * Receives the local pay result, closes the "pay" dialog and maps the outcome to a listener code.
 */
public class PaySdkCallback implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String appId;
    final Activity activity;
    final OnPayProcessListener listener;

    PaySdkCallback(String str, Activity activity, OnPayProcessListener onPayProcessListener) {
        this.appId = str;
        this.activity = activity;
        this.listener = onPayProcessListener;
    }

    private static void showAccount(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 330, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        SDKAccountUtil.showAccount(activity);
    }

    @Override
    public void onPayFailed(int i, String str) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 329, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressDialogController.dismiss("pay");
        Logger.d(Logger.DEF_TAG, "\u652f\u4ed8\u5931\u8d25 Payment Code:" + i + ",ErrMsg:" + str);
        // A Toast is shown here, so this callback is expected on a thread with a Looper.
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
        SDKPaymentUtil.trackPayAbort();
        int i2 = -18003;
        // Codes 713 and 606 map to -18005; every other failure maps to -18003.
        if (i == 713 || i == 606) {
            i2 = -18005;
        }
        SDKPaymentUtil.notifyPayResult(i2, this.listener);
    }

    @Override
    public void onPaySuccess(String str) {
        OneTrackNumBean.Builder eventType;
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 328, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressDialogController.dismiss("pay");
        Logger.d(Logger.DEF_TAG, "\u652f\u4ed8\u6210\u529f cpOrderId = " + str);
        // When the account type is known, its ordinal is added as the event step so successes can
        // be split by account type.
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.appId);
        if (accountType != null) {
            eventType = new OneTrackNumBean.Builder().num(153).eventType("EVENT_PAY").step(accountType.ordinal() + "");
        } else {
            eventType = new OneTrackNumBean.Builder().num(153).eventType("EVENT_PAY");
        }
        DataCollectFactory.trackNum(eventType.build());
        // Showing the account runs on a separate executor, so it can run before or after the
        // listener is told 0.
        HyUtils.getExecutor().submit(() -> {
            showAccount(activity);
        });
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(3090).eventType("EVENT_PAY").build());
        SDKPaymentUtil.notifyPayResult(0, this.listener);
    }
}
