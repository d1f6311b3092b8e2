// Stand-in for the measurement SDK's result holder.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives the Bundle a task answers with; the caller waits for it a limited time.
 */
public class BundleReceiver {
    public final CountDownLatch latch = new CountDownLatch(1);
    public Bundle result;

    public void put(Bundle bundle) {
        result = bundle;
        latch.countDown();
    }

    public Bundle awaitResult(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return result;
    }

    public static Object resultAs(Bundle bundle, Class cls) {
        if (bundle == null) {
            return null;
        }
        return cls.cast(bundle.get("r"));
    }
}
