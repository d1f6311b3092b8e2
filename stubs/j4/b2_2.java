// Stand-in for the measurement library's event logger (compiled as j4.b2_2).
package j4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the logged events (origin, name, timestamp, params) and the user properties in memory.
 */
public class b2_2 {
    public final Object n;
    public final ArrayList<Bundle> events = new ArrayList<>();
    public final HashMap<String, Object> userProperties = new HashMap<>();

    public b2_2(Object client) {
        this.n = client;
    }

    public void G(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestamp) {
        D(origin, name, timestamp, params);
    }

    public void D(String origin, String name, long timestamp, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestamp", timestamp);
        event.putBundle("params", params);
        events.add(event);
    }

    public void t(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }
}
