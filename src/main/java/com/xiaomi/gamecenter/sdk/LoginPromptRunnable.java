package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

/** Asks the player to log in; run on the UI thread. */
class LoginPromptRunnable implements Runnable {
    private final Activity activity;

    LoginPromptRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Toast.show needs a thread with a Looper, hence the UI thread.
        Toast.makeText(activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
    }
}
