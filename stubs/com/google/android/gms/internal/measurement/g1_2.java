// Stand-in for the measurement SDK's max-user-properties task (compiled as g1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Answers with the client's maximum number of user properties under "r".
 */
public class g1_2 implements Runnable {
    public final d1_2 client;
    public final String origin;
    public final q0_2 receiver;
    public final int kind;

    public g1_2(d1_2 client, String origin, q0_2 receiver, int kind) {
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
