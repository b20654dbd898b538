/*
 * Maps Build.MANUFACTURER to a ROM: one name gives MIUI, two give ColorOS and any other gives
 * Other.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

import java.util.Locale;

/** Tells the phone's ROM from its maker. */
public class OSUtils {

    public enum ROM {
        MIUI, ColorOS, Other
    }

    public static ROM getRom() {
        // Locale.ROOT makes the lowercasing the same under every device locale, such as a Turkish
        // one.
        switch (Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                return ROM.MIUI;
            case "oppo":
            case "realme":
                return ROM.ColorOS;
            default:
                return ROM.Other;
        }
    }
}
