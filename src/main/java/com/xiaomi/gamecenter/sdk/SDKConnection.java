/*
 * Keeps one binding to the game service's pay service, guarded by LOCK. connect starts at most one
 * bind at a time, and onServiceConnected stores the service and wakes any waiters. checkConnection
 * waits briefly for a bind under way before callers use getService.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The binding to the game service app's pay service. */
public class SDKConnection {
    static final String SERVICE_PACKAGE = "com.xiaomi.gamecenter.gameservice";
    static final String SERVICE_CLASS = SERVICE_PACKAGE + ".PayService";
    private static final Object LOCK = new Object();
    static PayService service;
    static boolean binding;

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (LOCK) {
                // A binder that does not implement PayService leaves service null, so
                // checkConnection then answers -1.
                service = binder instanceof PayService ? (PayService) binder : null;
                binding = false;
                LOCK.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    /** Binds the pay service unless it is bound or a bind is under way. */
    public static void connect(Context context) {
        synchronized (LOCK) {
            if (service == null && !binding) {
                Intent intent = new Intent().setClassName(SERVICE_PACKAGE, SERVICE_CLASS);
                // bindService returns false when nothing matches the intent; binding then stays
                // false, so a later connect tries again.
                binding = context.getApplicationContext().bindService(intent, CONNECTION, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /** 0 when bound, after waiting up to 3 s for a bind under way; else -1. */
    public static int checkConnection() throws InterruptedException {
        synchronized (LOCK) {
            long end = System.currentTimeMillis() + 3000;
            // Example: if a bind has started but not yet answered, this waits in 100 ms steps
            // until onServiceConnected notifies or 3000 ms pass. With no bind under way, it
            // returns at once.
            while (service == null && binding && System.currentTimeMillis() < end) {
                LOCK.wait(100);
            }
            return service != null ? 0 : -1;
        }
    }

    public static PayService getService() {
        return service;
    }
}
