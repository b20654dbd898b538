package com.bytedance.adsdk.yp.yp.ut;

/**
 * Stand-in for the ad library's bracket token types, which can't be had here:
 * p is the '(' opener, b the ',' separator.
 */
public enum ut {
    p, b
}
