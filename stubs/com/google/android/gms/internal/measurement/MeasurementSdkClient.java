// Stand-in for the measurement SDK client, a service that can't be had here.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * In-memory measurement client: its stored values, logged events, user properties, conditional
 * user properties and ad units in exposure. Tasks run at once on the calling thread.
 */
public class MeasurementSdkClient {
    public int eventIdCounter;
    public final HashMap<String, Object> values = new HashMap<>();
    public final ArrayList<Bundle> events = new ArrayList<>();
    public final Bundle userProperties = new Bundle();
    public final ArrayList<Bundle> conditionalUserProperties = new ArrayList<>();
    public final HashSet<String> adUnitsInExposure = new HashSet<>();

    public void execute(Runnable task) {
        task.run();
    }
}
