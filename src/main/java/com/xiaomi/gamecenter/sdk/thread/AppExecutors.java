/*
 * Hands out one shared single-thread executor, so the tasks queued on it run one after another in
 * submission order.
 */
package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's shared background thread. */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor background = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor backgroundExecutor() {
        return background;
    }
}
