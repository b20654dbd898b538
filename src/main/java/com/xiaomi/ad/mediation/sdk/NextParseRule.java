package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;

/** The rest of the rule chain, called when a rule does not handle the character at offset. */
public interface NextParseRule {
    /**
     * Returns the offset to go on from, as BaseParseRule.parse does.
     */
    int parse(String expressionString, int offset, Deque<Token> output);
}
