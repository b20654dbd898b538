package com.xiaomi.gamecenter.sdk;

/** Hands one pay result to the game's listener. */
class PayResultNotifier implements Runnable {
    private final OnPayProcessListener listener;
    private final int code;

    PayResultNotifier(OnPayProcessListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.finishPayProcess(code);
    }
}
