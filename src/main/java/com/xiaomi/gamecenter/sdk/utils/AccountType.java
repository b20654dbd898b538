package com.xiaomi.gamecenter.sdk.utils;

/** The kinds of account that the login knows; the ordinal is the pay event's step. */
public enum AccountType {
    /**
     * The ordinal is the tracked step (VISITOR gives 1), so reordering changes tracked data.
     */
    MI, VISITOR, WEIXIN, QQ
}
