/*
 * Toasts the account in MiCommplatform.appInfo on the activity's UI thread, so any thread may call
 * it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

/** Shows the player which account paid. */
public class SDKAccountUtil {

    public static void showAccount(Activity activity) {
        String account = MiCommplatform.appInfo.getAccount();
        activity.runOnUiThread(() -> Toast.makeText(activity, "\u5f53\u524d\u8d26\u53f7: " + account, Toast.LENGTH_SHORT).show());
    }
}
