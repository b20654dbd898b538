package com.xiaomi.gamecenter.sdk.robust;

/** Whether a patch took the method over, and what it returned. */
public class PatchProxyResult {
    public boolean isSupported;
    /**
     * Null when not supported, and also when the patch itself returned null.
     */
    public Object result;
}
