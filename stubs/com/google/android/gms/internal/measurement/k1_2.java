// Stand-in for the measurement SDK's ad-exposure task (compiled as k1_2).
package com.google.android.gms.internal.measurement;

/**
 * Kind 1 begins the exposure of an ad unit, kind 0 ends it.
 */
public class k1_2 implements Runnable {
    public final d1_2 client;
    public final String adUnitId;
    public final int kind;

    public k1_2(d1_2 client, String adUnitId, int kind) {
        this.client = client;
        this.adUnitId = adUnitId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.adUnitsInExposure.add(adUnitId);
        } else {
            client.adUnitsInExposure.remove(adUnitId);
        }
    }
}
