package com.xiaomi.ad.mediation.sdk;

/** One parsed piece of an expression; its type tells the rules what it is. */
public interface Token {
    Enum<?> getType();
}
