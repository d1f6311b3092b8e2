// Stand-in for the measurement SDK's conditional-properties task (compiled as h1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Answers under "r" with the conditional user properties of the given name (all when it is null).
 */
public class h1_2 implements Runnable {
    public final d1_2 client;
    public final String name;
    public final String prefix;
    public final q0_2 receiver;

    public h1_2(d1_2 client, String name, String prefix, q0_2 receiver) {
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
