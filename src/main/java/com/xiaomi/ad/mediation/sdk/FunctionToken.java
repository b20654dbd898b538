package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.yp;

/** A function call; it opens its argument list, and ')' sets the arguments. */
public class FunctionToken implements Token {
    private final String name;
    /**
     * Empty until ')' sets it, so a call written with no arguments keeps zero length.
     */
    private Token[] arguments = new Token[0];

    public FunctionToken(String name) {
        this.name = name;
    }

    @Override
    public Enum<?> getType() {
        return yp.p;
    }

    public void setArguments(Token[] arguments) {
        this.arguments = arguments;
    }

    public Token[] getArguments() {
        return arguments;
    }
}
