package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the game service app's pay service, which can't be had here: an in-process
 * Binder that answers unpaid unless a test's own setAnswer gives another code (0 is paid).
 */
public class GameServiceBinder extends Binder implements PayService {
    public static final int NOT_PAID = -18004;
    private int answer = NOT_PAID;

    public void setAnswer(int code) {
        answer = code;
    }

    @Override
    public int miUniPay(MiBuyInfo miBuyInfo, String version, Bundle extra) {
        return answer;
    }
}
