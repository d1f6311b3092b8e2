// Stand-in for the measurement SDK's event and clear-property task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Kind 1 logs an event {origin, name, params}; kind 0 clears the conditional user properties
 * named by the first string.
 */
public class EventTask implements Runnable {
    public final MeasurementSdkClient client;
    public final String first;
    public final String second;
    public final Bundle params;
    public final int kind;

    public EventTask(MeasurementSdkClient client, String first, String second, Bundle params, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Bundle event = new Bundle();
            event.putString("origin", first);
            event.putString("name", second);
            event.putBundle("params", params);
            client.events.add(event);
        } else {
            client.conditionalUserProperties.removeIf(property -> first.equals(property.getString("name")));
        }
    }
}
