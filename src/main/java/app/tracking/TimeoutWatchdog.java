/*
 * Self-starting thread that waits on a one-count latch. If the timeout passes or the wait is
 * interrupted before a countDown, it calls zza on the owner and sets fired.
 */
package app.tracking;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class TimeoutWatchdog extends Thread {
    private final WeakReference ownerRef;
    private final long timeoutMillis;
    final CountDownLatch latch;
    boolean fired;

    public TimeoutWatchdog(AdvertisingIdClient adLoader, long timeoutMillis) {
        // The reference is weak, so the watchdog does not keep the owner alive; if the owner is
        // collected, the callback is skipped and fired stays false.
        this.ownerRef = new WeakReference(adLoader);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        // Started after all fields are set, so run sees them.
        this.start();
    }

    private final void fireCallback() {
        AdvertisingIdClient adLoader = (AdvertisingIdClient) this.ownerRef.get();
        if (adLoader != null) {
            adLoader.zza();
            this.fired = true;
        }
    }

    @Override
    public final void run() {
        // Finishes the owner unless the latch is released before the timeout.
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                this.fireCallback();
            }
        } catch (InterruptedException e) {
            this.fireCallback();
        }
    }
}
