/*
 * Drives SDKPaymentUtil.pay end to end under Robolectric. start runs Init as the game would, with
 * or without the game service package and a bound GameServiceBinder, and stores the login's token
 * and account type. pay then idles the main looper until the listener delivers a code. The tests
 * check codes, toasts, tracked log lines, the progress dialog and the touch flag for both local
 * and service pay.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PaySDK;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/**
 * Robolectric supplies the Application, package manager, service binding, main looper, toasts and
 * dialogs as shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKPaymentUtilTest {
    /**
     * The same text that LoginPromptRunnable shows.
     */
    private static final String LOGIN = "\u8bf7\u5148\u767b\u5f55";
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameServiceBinder gameService = new GameServiceBinder();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final MiAppInfo appInfo = new MiAppInfo();
    private Thread listenerThread;
    private Activity activity;

    // Init as the game does, with what the login leaves behind.
    private void start(boolean gameServiceApp) throws Exception {
        // Resets the static binding, so Init starts from no service.
        SDKConnection.service = null;
        if (gameServiceApp) {
            PackageInfo info = new PackageInfo();
            info.packageName = SDKConnection.SERVICE_PACKAGE;
            shadowOf(app.getPackageManager()).installPackage(info);
            // Makes bindService hand gameService to onServiceConnected, which keeps it because it
            // is a PayService.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(SDKConnection.SERVICE_PACKAGE, SDKConnection.SERVICE_CLASS), gameService);
        }
        appInfo.setAppId("app");
        appInfo.setAccount("player");
        MiCommplatform.IS_LOGGED_IN = true;
        MiCommplatform.Init(app, appInfo);
        // Written after Init because getPreferences needs Init's context; VISITOR's ordinal, 1,
        // later shows up as the tracked step.
        MiCommplatform.getInstance().getPreferences().edit().putString("token_app", "t")
                .putString("account_type_app", "VISITOR").commit();
        ServiceToken.load("app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void startPay(String cpOrderId) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(cpOrderId);
        buyInfo.setAmount(100);
        // The listener records its thread and code; results is a blocking queue because the code
        // may arrive from another thread.
        SDKPaymentUtil.pay(activity, buyInfo, code -> {
            listenerThread = Thread.currentThread();
            results.add(code);
        }, appInfo);
    }

    private int pay(String cpOrderId) throws Exception {
        startPay(cpOrderId);
        await(() -> !results.isEmpty());
        return results.poll();
    }

    // Runs the main looper while background threads work, until done or 5 s.
    private void await(BooleanSupplier done) throws Exception {
        // 500 rounds of 10 ms give the 5 s limit, and the final idle runs anything posted after
        // done turned true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the newest toast counts, so each check must follow the toast it expects.
     */
    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean tracked(String event) {
        // Finds tracked events through the lines DataCollectFactory logs under Logger.DEF_TAG.
        return ShadowLog.getLogsForTag("PaySdk").stream().anyMatch(log -> log.msg.contains(event));
    }

    @Test
    public void localPay() throws Exception {
        start(false);
        PaySDK.getInstance().setAnswer(0);
        startPay("order");
        // The dialog is already showing when pay returns, before the main looper has been idled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Waits for both the account toast from SDKAccountUtil and the listener's code.
        await(() -> toasted("\u5f53\u524d\u8d26\u53f7: player") && !results.isEmpty());
        assertEquals(0, (int) results.poll());
        assertFalse(dialog.isShowing());
        // step=1 is the ordinal of VISITOR, the account type that start saved.
        assertTrue(tracked("num=153 step=1"));
        // The listener must not run on the test's main thread.
        assertNotSame(Thread.currentThread(), listenerThread);
    }

    @Test
    public void localPayFailures() throws Exception {
        start(false);
        PaySDK.getInstance().setAnswer(PaySDK.NOT_PAID);
        // An empty order id fails isValid, so pay gives -18003 and no dialog is ever shown.
        assertEquals(-18003, pay(""));
        assertTrue(toasted("\u53c2\u6570\u65e0\u6548") && ShadowDialog.getLatestDialog() == null);
        assertEquals(-18003, pay("order"));
        // PaySDK's NOT_PAID answer also maps to -18003, and the dialog was opened and then closed.
        assertTrue(toasted("\u672a\u652f\u4ed8") && !ShadowDialog.getLatestDialog().isShowing());
        PaySDK.getInstance().setAnswer(713);
        // Another failure code from PaySDK, here 713, maps to -18005 instead.
        assertEquals(-18005, pay("order"));

        // A token saved after Init under a new appId: pay gives -18003 with the login prompt, yet
        // it loads that token into ServiceToken's cache.
        MiCommplatform.getInstance().getPreferences().edit().putString("token_late", "t").commit();
        appInfo.setAppId("late");
        assertEquals(-18003, pay("order"));
        assertTrue(toasted(LOGIN));
        assertEquals("t", ServiceToken.get("late"));
    }

    @Test
    public void initErrorsAndPatch() {
        MiCommplatform.Init(app, null);
        // After Init with a null appInfo, pay throws before it reads any of its arguments.
        assertTrue(assertThrows(IllegalStateException.class, () -> SDKPaymentUtil.pay(null, new MiBuyInfo(), null, null))
                .getMessage().startsWith("Please call MiCommplatform.Init"));
        SDKPaymentUtil.changeQuickRedirect = new ChangeQuickRedirect() {
            public boolean isSupport(int methodNumber, Object[] args) {
                // pay below survives all-null arguments only if it asks the patch with this method
                // number and returns through it.
                return methodNumber == 306;
            }

            public Object accessDispatch(int methodNumber, Object[] args) {
                return null;
            }
        };
        SDKPaymentUtil.pay(null, null, null, null);
        // Reset, because changeQuickRedirect is static and would otherwise take over other tests'
        // pays.
        SDKPaymentUtil.changeQuickRedirect = null;
    }

    @Test
    public void servicePay() throws Exception {
        start(true);
        gameService.setAnswer(0);
        // Set to true so the test can see service pay clear it.
        MiCommplatform.getInstance().setTouch(true);
        assertEquals(0, pay("order"));
        // Service pay logs events with both numbers and shows the account toast.
        assertTrue(tracked("num=153 ") && tracked("num=3091 ") && toasted("\u5f53\u524d\u8d26\u53f7: player"));
        assertFalse(MiCommplatform.getInstance().touch);
    }

    @Test
    public void servicePayFailures() throws Exception {
        start(true);
        MiCommplatform.getInstance().setTouch(true);
        // The binder's default answer reaches the listener unchanged, with a 154 event logged and
        // touch cleared.
        assertEquals(GameServiceBinder.NOT_PAID, pay("order"));
        assertTrue(tracked("num=154 ") && !MiCommplatform.getInstance().touch);
        gameService.setAnswer(-18008);
        // -18008 from the service maps to -18003 and the toast that sendToastMsg shows.
        assertEquals(-18003, pay("order"));
        assertTrue(toasted("\u652f\u4ed8\u5931\u8d25"));
        assertEquals(-18003, pay(""));
        // CODE_ACCOUNT_CHANGED goes through checkUserChanged: the login prompt shows, the login
        // flag and account are cleared, and the listener gets no code.
        gameService.setAnswer(MiCommplatform.CODE_ACCOUNT_CHANGED);
        startPay("order");
        await(() -> toasted(LOGIN));
        assertTrue(toasted(LOGIN) && results.isEmpty() && !MiCommplatform.IS_LOGGED_IN);
        assertNull(appInfo.getAccount());

        // The binding dropped: on MIUI PaymentTask does not connect, elsewhere it does.
        SDKConnection.service = null;
        gameService.setAnswer(0);
        // setManufacturer feeds OSUtils.getRom, where this name lowercases to the one that gives
        // ROM.MIUI, and the later name gives ROM.Other.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(-18003, pay("order"));
        ShadowBuild.setManufacturer("Google");
        assertEquals(0, pay("order"));
    }
}
