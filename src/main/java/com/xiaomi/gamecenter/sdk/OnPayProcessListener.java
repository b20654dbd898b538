package com.xiaomi.gamecenter.sdk;

/** The game's pay listener: 0 when paid, else a failure code. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
