// Stand-in for the measurement SDK's value-lookup task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Answers with one stored value of the client under "r": kind 0 the app instance id, 1 the screen
 * class, 2 the app id, 3 the event id, 4 the screen name.
 */
public class ValueLookupTask implements Runnable {
    public static final String[] KEYS = {"app_instance_id", "screen_class", "gmp_app_id", "event_id", "screen_name"};

    public final MeasurementSdkClient client;
    public final BundleReceiver receiver;
    public final int kind;

    public ValueLookupTask(MeasurementSdkClient client, BundleReceiver receiver, int kind) {
        this.client = client;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        answer.putSerializable("r", (Serializable) client.values.get(KEYS[kind]));
        receiver.put(answer);
    }
}
