/*
 * Provides a single-thread executor separate from AppExecutors' one, so its tasks queue apart from
 * those.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's own executor. */
public class HyUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
