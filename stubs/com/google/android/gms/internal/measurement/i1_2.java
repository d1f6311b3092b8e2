// Stand-in for the measurement SDK's event and clear-property task (compiled as i1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Kind 1 logs an event {origin, name, params}; kind 0 clears the conditional user properties
 * named by the first string.
 */
public class i1_2 implements Runnable {
    public final d1_2 client;
    public final String first;
    public final String second;
    public final Bundle params;
    public final int kind;

    public i1_2(d1_2 client, String first, String second, Bundle params, int kind) {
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
