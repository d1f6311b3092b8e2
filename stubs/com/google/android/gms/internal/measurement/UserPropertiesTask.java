// Stand-in for the measurement SDK's user-properties task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Answers with the user properties whose names start with the prefix (all when it is null).
 */
public class UserPropertiesTask implements Runnable {
    public final MeasurementSdkClient client;
    public final String origin;
    public final String prefix;
    public final boolean includeInternal;
    public final BundleReceiver receiver;

    public UserPropertiesTask(MeasurementSdkClient client, String origin, String prefix, boolean includeInternal, BundleReceiver receiver) {
        this.client = client;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle(client.userProperties);
        for (String name : client.userProperties.keySet()) {
            if (prefix != null && !name.startsWith(prefix)) {
                answer.remove(name);
            }
        }
        receiver.put(answer);
    }
}
