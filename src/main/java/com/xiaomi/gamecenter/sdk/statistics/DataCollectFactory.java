package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

/** Tracks events; with no analytics server here, it logs them. */
public class DataCollectFactory {
    public static void trackNum(OneTrackNumBean bean) {
        // Tests match the "num=N step=S" text, so keep this format.
        Logger.i(Logger.DEF_TAG, "track " + bean.eventType + " num=" + bean.num + " step=" + bean.step);
    }
}
