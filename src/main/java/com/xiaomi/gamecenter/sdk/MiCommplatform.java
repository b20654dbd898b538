/*
 * Holds the SDK's process-wide state: the static appInfo and login flag, and one instance with the
 * application context, the pay mode and the activity in front. Init must run first. It picks
 * service pay when the game service package is installed and local pay otherwise, binds the
 * service in that case, and starts tracking activities. getPreferences and getFrontActivity rely
 * on that state, and checkUserChanged clears the login when the service reports an account change.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/** The SDK's entry. The login, outside this code, sets appInfo's account and IS_LOGGED_IN. */
public class MiCommplatform {
    public static MiAppInfo appInfo;
    public static boolean IS_LOGGED_IN;
    /** The game service app's answer when the player changed account there. */
    static final int CODE_ACCOUNT_CHANGED = -18006;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final SdkAccountAdapter accountAdapter = new SdkAccountAdapter();
    private Context context;
    private Activity frontActivity;
    /**
     * Package-visible with a public setter and no getter, so code in this package reads the field
     * directly.
     */
    boolean touch;

    /**
     * Keeps frontActivity at the last resumed activity, so ProgressDialogController opens its
     * dialogs over it.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            frontActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is still the front one, so a newer resumed
            // activity is kept.
            if (frontActivity == activity) {
                frontActivity = null;
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    };

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Called in the game's Application.onCreate. */
    public static void Init(Context context, MiAppInfo miAppInfo) {
        // Kept as the application context, which the cast to Application further down relies on.
        INSTANCE.context = context.getApplicationContext();
        appInfo = miAppInfo;
        int mode = SdkAccountAdapter.LOCAL_PAY;
        try {
            // Throws NameNotFoundException when the game service app is absent, which leaves mode
            // at LOCAL_PAY; when it is installed, mode becomes SERVICE_PAY.
            INSTANCE.context.getPackageManager().getPackageInfo(SDKConnection.SERVICE_PACKAGE, 0);
            mode = SdkAccountAdapter.SERVICE_PAY;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A null miAppInfo sets payMode to 0, which is neither LOCAL_PAY nor SERVICE_PAY, so both
        // checks on the adapter are false and no bind starts.
        INSTANCE.accountAdapter.payMode = miAppInfo == null ? 0 : mode;
        if (INSTANCE.accountAdapter.isServicePayMode()) {
            SDKConnection.connect(INSTANCE.context);
        }
        ((Application) INSTANCE.context).registerActivityLifecycleCallbacks(INSTANCE.tracker);
    }

    public SdkAccountAdapter getAccountAdapter() {
        return accountAdapter;
    }

    /** Where the login saves the token and account kind of each appId. */
    public SharedPreferences getPreferences() {
        // Before Init, context is null and this call throws NullPointerException.
        return context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE);
    }

    public Activity getFrontActivity() {
        return frontActivity;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public void sendToastMsg() {
        // Posts to the main looper, so any thread may call this.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show());
    }

    /** True when the account changed; the player is then logged out. */
    public boolean checkUserChanged(Activity activity, int code) {
        // Any other code, 0 included, leaves the login untouched and returns false.
        if (code != CODE_ACCOUNT_CHANGED) {
            return false;
        }
        IS_LOGGED_IN = false;
        appInfo.setAccount(null);
        // Toast needs a thread with a looper, so the prompt runs on the activity's UI thread.
        activity.runOnUiThread(new LoginPromptRunnable(activity));
        return true;
    }
}
