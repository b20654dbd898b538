package com.bytedance.adsdk.yp.yp.ut;

/** Stand-in for the ad library's call token type, which can't be had here: p is a function. */
public enum yp {
    p
}
