// Stand-in for the measurement SDK's conditional-properties task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Answers under "r" with the conditional user properties of the given name (all when it is null).
 */
public class ConditionalUserPropertiesTask implements Runnable {
    public final MeasurementSdkClient client;
    public final String name;
    public final String prefix;
    public final BundleReceiver receiver;

    public ConditionalUserPropertiesTask(MeasurementSdkClient client, String name, String prefix, BundleReceiver receiver) {
        this.client = client;
        this.name = name;
        this.prefix = prefix;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ArrayList<Bundle> matching = new ArrayList<>();
        for (Bundle property : client.conditionalUserProperties) {
            if (name == null || name.equals(property.getString("name"))) {
                matching.add(property);
            }
        }
        Bundle answer = new Bundle();
        answer.putParcelableArrayList("r", matching);
        receiver.put(answer);
    }
}
