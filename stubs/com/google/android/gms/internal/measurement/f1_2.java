// Stand-in for the measurement SDK's set-conditional-property task (compiled as f1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Adds one conditional user property to the client.
 */
public class f1_2 implements Runnable {
    public final d1_2 client;
    public final Bundle property;
    public final int kind;

    public f1_2(d1_2 client, Bundle property, int kind) {
        this.client = client;
        this.property = property;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.conditionalUserProperties.add(property);
    }
}
