/*
 * Asks a patch whether it handles a method number and, if so, runs it and wraps the outcome in a
 * PatchProxyResult.
 */
package com.xiaomi.gamecenter.sdk.robust;

/** Lets a class's patch, if one is set, take a method over. */
public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes,
                                         Class returnType) {
        PatchProxyResult proxyResult = new PatchProxyResult();
        // With no redirect, or when isSupport declines, isSupported stays false and the caller
        // runs its own body; current, isStatic, paramTypes and returnType are not read here.
        if (redirect != null && redirect.isSupport(methodNumber, args)) {
            proxyResult.isSupported = true;
            proxyResult.result = redirect.accessDispatch(methodNumber, args);
        }
        return proxyResult;
    }
}
