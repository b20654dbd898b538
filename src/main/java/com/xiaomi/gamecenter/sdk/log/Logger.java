/*
 * Thin wrapper over android.util.Log; the tests find tracked events by reading the lines logged
 * under DEF_TAG.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/** The SDK's log. */
public class Logger {
    public static final String DEF_TAG = "PaySdk";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
