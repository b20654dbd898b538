package com.xiaomi.gamecenter.sdk.entry;

/** The game's app id, and the account that the login sets (null until then). */
public class MiAppInfo {
    private String appId;
    /**
     * checkUserChanged sets this back to null when the account changes.
     */
    private String account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
