// Stand-in for the measurement SDK's max-user-properties task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Answers with the client's maximum number of user properties under "r".
 */
public class MaxUserPropertiesTask implements Runnable {
    public final MeasurementSdkClient client;
    public final String origin;
    public final BundleReceiver receiver;
    public final int kind;

    public MaxUserPropertiesTask(MeasurementSdkClient client, String origin, BundleReceiver receiver, int kind) {
        this.client = client;
        this.origin = origin;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        answer.putSerializable("r", (Serializable) client.values.get("max_user_properties"));
        receiver.put(answer);
    }
}
