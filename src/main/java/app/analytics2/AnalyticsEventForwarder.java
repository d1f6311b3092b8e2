package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.i1_2;

import java.util.concurrent.ConcurrentHashMap;

import app.io.Preconditions;

import t5.g_2;

import app.ui2.r1_2;

import app.analytics2.a_2;

public final class AnalyticsEventForwarder implements a_2 {
    public static volatile AnalyticsEventForwarder instance;
    public final r1_2 measurementClient;

    public AnalyticsEventForwarder(r1_2 measurementClient) {
        Preconditions.checkNotNull(measurementClient);
        this.measurementClient = measurementClient;
        ConcurrentHashMap concurrentHashMap;
        concurrentHashMap = new ConcurrentHashMap();
    }

    public final void forwardEvent(String str, Bundle bundle) {
        // Nothing is forwarded while "fcm" is in y5.a_2.b.
        if (y5.a_2.b.contains("fcm")) return;

        // the event is only forwarded when it is not blocked and carries none of the listed keys
        boolean eligible = false;
        if (!y5.a_2.a.contains(str)) {
            eligible = true;
            g_2 keys = y5.a_2.c;
            int size = keys.q;
            for (int index = 0; index < size; index++) {
                if (bundle.containsKey((String) keys.get(index))) {
                    eligible = false;
                    break;
                }
            }
        }
        if (!eligible) return;

        // For _cmp, the same checks run again before _cis is written into the caller's own bundle.
        if ("_cmp".equals(str)) {
            if (y5.a_2.b.contains("fcm")) return;
            g_2 keys = y5.a_2.c;
            int size = keys.q;
            for (int index = 0; index < size; index++) {
                if (bundle.containsKey((String) keys.get(index))) return;
            }
            bundle.putString("_cis", "fcm_integration");
        }

        d1_2 client;
        i1_2 task;

        // The event is queued on the client held in measurementClient.o as an i1_2 task tagged
        // "fcm".
        client = (d1_2) measurementClient.o;
        task = new i1_2(client, "fcm",
                str, bundle, 1);

        client.b(task);
    }
}
