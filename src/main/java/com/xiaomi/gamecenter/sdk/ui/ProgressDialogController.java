/*
 * Shows and dismisses progress dialogs by tag over MiCommplatform's front activity, and makes
 * every change to the map on the main thread.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.HashMap;
import java.util.Map;

/** Progress dialogs over the activity in front, kept by tag; used on the UI thread only. */
public class ProgressDialogController {
    private static final Map<String, ProgressDialog> DIALOGS = new HashMap<>();

    public static void show(String tag) {
        Activity activity = MiCommplatform.getInstance().getFrontActivity();
        // With no resumed activity, nothing is shown, and a later dismiss for that tag finds no
        // dialog.
        if (activity != null) {
            activity.runOnUiThread(() -> DIALOGS.put(tag, ProgressDialog.show(activity, null, "\u8bf7\u7a0d\u5019...")));
        }
    }

    public static void dismiss(String tag) {
        // Posting puts the removal behind any show already queued on the main looper, and an
        // unknown tag is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            ProgressDialog dialog = DIALOGS.remove(tag);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
