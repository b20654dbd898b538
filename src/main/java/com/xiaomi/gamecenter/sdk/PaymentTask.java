/*
 * Performs a payment through the bound game service when SDKPaymentUtil runs in service pay mode,
 * running on the background executor. It connects first on ROMs other than MIUI and ColorOS, and
 * rejects invalid buy info or a failed connection with -18003. Otherwise it calls miUniPay and
 * passes the returned code to the listener. The reported flag and the catch and finally blocks
 * reset touch on exit and keep the listener from receiving a second failure after it already got a
 * result.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class PaymentTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final MiBuyInfo info;
    final OnPayProcessListener listener;

    PaymentTask(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener onPayProcessListener) {
        this.activity = activity;
        this.info = miBuyInfo;
        this.listener = onPayProcessListener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OSUtils.ROM rom = OSUtils.getRom();
        // Both names are compared ignoring case. On MIUI or ColorOS no connect call is made here,
        // and checkConnection alone decides.
        if (!"MIUI".equalsIgnoreCase(rom.name()) && !"ColorOS".equalsIgnoreCase(rom.name())) {
            SDKConnection.connect(this.activity);
        }
        MiCommplatform miCommplatform = MiCommplatform.getInstance();
        boolean reported = false;
        try {
            if (!this.info.isValid()) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.trackPayAbort();
                reported = true;
                this.listener.finishPayProcess(-18003);
                return;
            } else if (SDKConnection.checkConnection() != 0) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.trackPayAbort();
                reported = true;
                this.listener.finishPayProcess(-18003);
                return;
            } else {
                int miUniPay = SDKConnection.getService().miUniPay(this.info, miCommplatform.getVersion(), null);
                miCommplatform.setTouch(false);
                // A -18008 from the service is not passed through: after a toast it is reported to
                // the listener as -18003.
                if (miUniPay == -18008) {
                    miCommplatform.sendToastMsg();
                    SDKPaymentUtil.trackPayAbort();
                    reported = true;
                    this.listener.finishPayProcess(-18003);
                } else if (!miCommplatform.checkUserChanged(this.activity, miUniPay)) {
                    if (miUniPay == 0) {
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(153).eventType("EVENT_PAY").build());
                        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(3091).eventType("EVENT_PAY").build());
                        SDKAccountUtil.showAccount(this.activity);
                    } else {
                        SDKPaymentUtil.trackPayAbort();
                    }
                    // reported is set before the listener is called, so an exception thrown by the
                    // listener does not lead the catch block to send -18003 as well.
                    reported = true;
                    this.listener.finishPayProcess(miUniPay);
                }
            }
        } catch (Exception e) {
            // A failure before the listener got a result reports -18003; a second error from the
            // listener is swallowed so it can't leave the run method.
            try {
                miCommplatform.setTouch(false);
                if (!reported) {
                    SDKPaymentUtil.trackPayAbort();
                    this.listener.finishPayProcess(-18003);
                }
            } catch (Exception ignored) {
            }
        } finally {
            miCommplatform.setTouch(false);
        }
    }
}
