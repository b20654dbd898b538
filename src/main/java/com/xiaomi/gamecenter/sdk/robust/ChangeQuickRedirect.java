package com.xiaomi.gamecenter.sdk.robust;

/** A patch: set as a class's changeQuickRedirect, it takes over the methods that it supports. */
public interface ChangeQuickRedirect {
    /**
     * methodNumber picks the method; args are that call's arguments.
     */
    boolean isSupport(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object[] args);
}
