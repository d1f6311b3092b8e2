// Stand-in for the measurement SDK's ad-exposure task.
package com.google.android.gms.internal.measurement;

/**
 * Kind 1 begins the exposure of an ad unit, kind 0 ends it.
 */
public class AdExposureTask implements Runnable {
    public final MeasurementSdkClient client;
    public final String adUnitId;
    public final int kind;

    public AdExposureTask(MeasurementSdkClient client, String adUnitId, int kind) {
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
