package com.xiaomi.gamecenter.sdk.protocol;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.HashMap;
import java.util.Map;

/** The service tokens that the login saved, cached by appId. */
public class ServiceToken {
    /**
     * Filled only by load; get gives null for an appId never loaded or with no saved token.
     */
    private static final Map<String, String> TOKENS = new HashMap<>();

    public static String get(String appId) {
        return TOKENS.get(appId);
    }

    /** Reads the token that the login saved for appId into the cache. */
    public static void load(String appId) {
        String token = MiCommplatform.getInstance().getPreferences().getString("token_" + appId, null);
        // A missing token leaves any value cached earlier in place.
        if (token != null) {
            TOKENS.put(appId, token);
        }
    }
}
