package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;

/** Folds the tokens between brackets or separators into one token. */
public class TokenBuilder {

    /** One token folds to itself; none or several (no operator rule here) throw. */
    static Token build(Deque<Token> tokens, String expressionString, int offset) {
        // An empty group also throws; the message is the expression text before offset.
        if (tokens.size() != 1) {
            throw new IllegalArgumentException(expressionString.substring(0, offset));
        }
        return tokens.peekFirst();
    }
}
