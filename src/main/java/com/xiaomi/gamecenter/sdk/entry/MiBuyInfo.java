/*
 * Holds one order and checks it before it is paid.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

/** One order: the game's order id and the amount to pay. */
public class MiBuyInfo {
    private String cpOrderId;
    private int amount;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * A null or empty order id, or an amount of 0 or less, fails: "order" with 100 passes, while
     * "" with 100 fails.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && amount > 0;
    }

    @Override
    public String toString() {
        return "MiBuyInfo{cpOrderId=" + cpOrderId + ", amount=" + amount + "}";
    }
}
