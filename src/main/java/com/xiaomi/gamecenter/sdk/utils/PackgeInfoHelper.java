package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** Reads what the login saved for an app. */
public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The account kind that the login saved for appId, or null when none. */
    public AccountType getAccountType(String appId) {
        String name = MiCommplatform.getInstance().getPreferences().getString("account_type_" + appId, null);
        // valueOf throws IllegalArgumentException for a saved name that is no AccountType
        // constant.
        return name == null ? null : AccountType.valueOf(name);
    }
}
