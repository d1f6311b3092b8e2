/*
 * Passes events to an AppMeasurementSdk client under the "fcm" origin unless the shared
 * ReservedNames lists block them. forwardEvent checks the origin, then the event name and the
 * bundle keys, tags "_cmp" events with an integration value, and finally queues an EventTask on
 * the client. The static volatile instance field is a slot for one shared forwarder.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementSdkClient;
import com.google.android.gms.internal.measurement.EventTask;

import app.io.Preconditions;

import connector.ImmutableList;

import app.ui2.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AnalyticsConnector {
    public static volatile AnalyticsEventForwarder instance;
    public final AppMeasurementSdk measurementClient;

    public AnalyticsEventForwarder(AppMeasurementSdk measurementClient) {
        // The measurement client is required; null fails here with a NullPointerException rather
        // than at the first event.
        Preconditions.checkNotNull(measurementClient);
        this.measurementClient = measurementClient;
    }

    public final void forwardEvent(String name, Bundle bundle) {
        // Nothing is forwarded while "fcm" is in connector.ReservedNames.blockedOrigins.
        if (connector.ReservedNames.blockedOrigins.contains("fcm")) return;

        // the event is only forwarded when it is not blocked and carries none of the listed keys
        boolean eligible = false;
        // An event is eligible only if its name is not blocked and the bundle holds none of the
        // blockingParams keys; one matching key is enough to drop it.
        if (!connector.ReservedNames.blockedEvents.contains(name)) {
            eligible = true;
            ImmutableList keys = connector.ReservedNames.blockingParams;
            int size = keys.size;
            for (int index = 0; index < size; index++) {
                if (bundle.containsKey((String) keys.get(index))) {
                    eligible = false;
                    break;
                }
            }
        }
        if (!eligible) return;

        // For "_cmp" the origin and key checks run again before "_cis" is set to
        // "fcm_integration", which writes into the caller's bundle.
        if ("_cmp".equals(name)) {
            if (connector.ReservedNames.blockedOrigins.contains("fcm")) return;
            ImmutableList keys = connector.ReservedNames.blockingParams;
            int size = keys.size;
            for (int index = 0; index < size; index++) {
                if (bundle.containsKey((String) keys.get(index))) return;
            }
            bundle.putString("_cis", "fcm_integration");
        }

        MeasurementSdkClient client;
        EventTask task;

        // The event is queued on the client held in measurementClient.client as an EventTask tagged
        // "fcm".
        client = (MeasurementSdkClient) measurementClient.client;
        task = new EventTask(client, "fcm",
                name, bundle, 1);

        client.execute(task);
    }
}
