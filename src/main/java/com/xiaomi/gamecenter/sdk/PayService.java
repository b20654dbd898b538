package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/** The game service app's pay service, as SDKConnection gets it once bound. */
public interface PayService {
    int miUniPay(MiBuyInfo miBuyInfo, String version, Bundle extra);
}
