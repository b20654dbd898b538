package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;

/** A rule of the expression parser: returns the offset to go on from. */
public abstract class BaseParseRule {

    /**
     * A rule consumes chars from offset on, or hands them to nextRule and returns what it returns.
     */
    public abstract int parse(String expressionString, int offset, Deque<Token> output,
                              NextParseRule nextRule);

    /** The char at offset, or '\0' past the end of the string. */
    protected char charAt(int offset, String s) {
        // Giving '\0' past the end lets a rule peek ahead without its own bounds check.
        return offset < s.length() ? s.charAt(offset) : '\0';
    }
}
