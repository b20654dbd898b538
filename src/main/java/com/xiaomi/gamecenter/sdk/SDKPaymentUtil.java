/*
 * Starts a payment. pay picks local or service mode from the account adapter, records a statistics
 * event per step, and sends outcomes to the OnPayProcessListener as int codes. Local mode goes
 * through payWhenLoggedIn to PaySDK with a PaySdkCallback, while service mode hands a PaymentTask
 * to the background executor. Helpers shared with those classes record the abort event and post
 * results through PayResultNotifier.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PaySDK;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ProgressDialogController;

public class SDKPaymentUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void runPaymentTask(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener payProcessListener) {
        if (PatchProxy.proxy(new Object[]{activity, miBuyInfo, payProcessListener}, null, changeQuickRedirect, true, 309, new Class[]{Activity.class, MiBuyInfo.class, OnPayProcessListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task runs on the background executor, so pay returns before the service call is made
        // and the result reaches the listener later.
        AppExecutors.getInstance().backgroundExecutor().execute(new PaymentTask(activity, miBuyInfo, payProcessListener));
    }

    public static void pay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener onPayProcessListener, MiAppInfo miAppInfo) {
        if (PatchProxy.proxy(new Object[]{activity, miBuyInfo, onPayProcessListener, miAppInfo}, null, changeQuickRedirect, true, 306, new Class[]{Activity.class, MiBuyInfo.class, OnPayProcessListener.class, MiAppInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SdkAccountAdapter accountAdapter = MiCommplatform.getInstance().getAccountAdapter();
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(152).eventType("EVENT_PAY").build());
        // miBuyInfo must be non-null here, because toString is called on it before any mode check.
        Logger.i(Logger.DEF_TAG, "\u8d2d\u4e70\u4fe1\u606fbuyInfo = " + miBuyInfo.toString());
        // Local mode is checked first, so an adapter reporting both modes takes the local path;
        // one reporting neither causes an exception.
        if (accountAdapter.isLocalPayMode()) {
            DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(3078).eventType("EVENT_PAY").build());
            Logger.i(Logger.DEF_TAG, "\u5f00\u59cb\u4f7f\u7528\u672c\u5730\u652f\u4ed8");
            payWhenLoggedIn(activity, miBuyInfo, onPayProcessListener, miAppInfo);
        } else if (accountAdapter.isServicePayMode()) {
            Logger.i(Logger.DEF_TAG, "\u5f00\u59cb\u4f7f\u7528\u6e38\u620f\u670d\u52a1\u652f\u4ed8");
            DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(3079).eventType("EVENT_PAY").build());
            runPaymentTask(activity, miBuyInfo, onPayProcessListener);
        } else {
            throw new IllegalStateException("Please call MiCommplatform.Init () in application onCreate() and the MiappInfo parameter can not be null");
        }
    }

    /**
     * Records event 154. The invalid buy info paths here and in PaymentTask, and PaySdkCallback's
     * failure callback, call it before reporting a failure code.
     */
    static void trackPayAbort() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(154).eventType("EVENT_PAY").build());
    }

    static void notifyPayResult(int code, OnPayProcessListener onPayProcessListener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), onPayProcessListener}, null, changeQuickRedirect, true, 308, new Class[]{Integer.TYPE, OnPayProcessListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is called from a PayResultNotifier on the background executor rather than
        // directly by the caller.
        AppExecutors.getInstance().backgroundExecutor().execute(new PayResultNotifier(onPayProcessListener, code));
    }

    private static void payWhenLoggedIn(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener onPayProcessListener, MiAppInfo miAppInfo) {
        if (PatchProxy.proxy(new Object[]{activity, miBuyInfo, onPayProcessListener, miAppInfo}, null, changeQuickRedirect, true, 307, new Class[]{Activity.class, MiBuyInfo.class, OnPayProcessListener.class, MiAppInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        String appId = miAppInfo.getAppId();
        // All four conditions must hold: a non-empty appId, a cached ServiceToken for it, an
        // account in MiCommplatform.appInfo, and IS_LOGGED_IN. If any fails, the not-logged-in
        // path below runs.
        if (!TextUtils.isEmpty(appId) && ServiceToken.get(appId) != null && MiCommplatform.appInfo.getAccount() != null && MiCommplatform.IS_LOGGED_IN) {
            if (!miBuyInfo.isValid()) {
                trackPayAbort();
                Toast.makeText(activity, "\u53c2\u6570\u65e0\u6548", Toast.LENGTH_SHORT).show();
                Logger.i(Logger.DEF_TAG, "\u53c2\u6570\u65e0\u6548\uff0c\u8fd4\u56de\u652f\u4ed8\u5931\u8d25");
                notifyPayResult(-18003, onPayProcessListener);
                return;
            }
            // The "pay" dialog shown here is dismissed by PaySdkCallback on both success and
            // failure.
            ProgressDialogController.show("pay");
            PaySDK.getInstance().pay(activity, miBuyInfo, new PaySdkCallback(appId, activity, onPayProcessListener));
            return;
        }
        // When not logged in, the login prompt is posted to the UI thread, a missing token is
        // loaded for appId, and the payment fails with -18003 without recording event 154.
        activity.runOnUiThread(new LoginPromptRunnable(activity));
        if (ServiceToken.get(appId) == null) {
            ServiceToken.load(appId);
        }
        Logger.i(Logger.DEF_TAG, "\u672a\u767b\u5f55\uff0c\u8fd4\u56de\u652f\u4ed8\u5931\u8d25");
        notifyPayResult(-18003, onPayProcessListener);
    }
}
