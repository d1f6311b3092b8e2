// Stand-in for the measurement SDK's set-conditional-property task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Adds one conditional user property to the client.
 */
public class SetConditionalUserPropertyTask implements Runnable {
    public final MeasurementSdkClient client;
    public final Bundle property;
    public final int kind;

    public SetConditionalUserPropertyTask(MeasurementSdkClient client, Bundle property, int kind) {
        this.client = client;
        this.property = property;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.conditionalUserProperties.add(property);
    }
}
