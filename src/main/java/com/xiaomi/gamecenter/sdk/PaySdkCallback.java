/*
 * Receives the outcome of a PaySDK payment started by SDKPaymentUtil and turns it into a result
 * code for the game's OnPayProcessListener. Both callbacks dismiss the "pay" progress dialog that
 * SDKPaymentUtil showed before paying. They also record statistics events and forward the code
 * through SDKPaymentUtil.notifyPayResult, which runs the listener on the background executor.
 */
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

public class PaySdkCallback implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String appId;
    final Activity activity;
    final OnPayProcessListener listener;

    PaySdkCallback(String appId, Activity activity, OnPayProcessListener onPayProcessListener) {
        this.appId = appId;
        this.activity = activity;
        this.listener = onPayProcessListener;
    }

    private static void showAccount(Activity activity) {
        // As with each PatchProxy check in these files, a supported result means the proxy handled
        // the call and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 330, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        SDKAccountUtil.showAccount(activity);
    }

    @Override
    public void onPayFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 329, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressDialogController.dismiss("pay");
        Logger.d(Logger.DEF_TAG, "\u652f\u4ed8\u5931\u8d25 Payment Code:" + code + ",ErrMsg:" + message);
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        SDKPaymentUtil.trackPayAbort();
        // Any failure maps to -18003 except codes 713 and 606, which map to -18005. For example,
        // code 606 gives -18005 and code 500 gives -18003.
        int resultCode = -18003;
        if (code == 713 || code == 606) {
            resultCode = -18005;
        }
        SDKPaymentUtil.notifyPayResult(resultCode, this.listener);
    }

    @Override
    public void onPaySuccess(String cpOrderId) {
        OneTrackNumBean.Builder builder;
        if (PatchProxy.proxy(new Object[]{cpOrderId}, this, changeQuickRedirect, false, 328, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressDialogController.dismiss("pay");
        Logger.d(Logger.DEF_TAG, "\u652f\u4ed8\u6210\u529f cpOrderId = " + cpOrderId);
        // The account type's ordinal becomes the event's step. When no account type is recorded
        // for appId, event 153 is sent without a step.
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.appId);
        if (accountType != null) {
            builder = new OneTrackNumBean.Builder().num(153).eventType("EVENT_PAY").step(accountType.ordinal() + "");
        } else {
            builder = new OneTrackNumBean.Builder().num(153).eventType("EVENT_PAY");
        }
        DataCollectFactory.trackNum(builder.build());
        // showAccount is only submitted to the HyUtils executor, so the listener may be notified
        // before the account view opens.
        HyUtils.getExecutor().submit(() -> {
            showAccount(activity);
        });
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(3090).eventType("EVENT_PAY").build());
        SDKPaymentUtil.notifyPayResult(0, this.listener);
    }
}
