// Stand-in for the measurement SDK's user-properties task (compiled as m1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Answers with the user properties whose names start with the prefix (all when it is null).
 */
public class m1_2 implements Runnable {
    public final d1_2 client;
    public final String origin;
    public final String prefix;
    public final boolean includeInternal;
    public final q0_2 receiver;

    public m1_2(d1_2 client, String origin, String prefix, boolean includeInternal, q0_2 receiver) {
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
