// Stand-in for the measurement library's event logger.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the logged events (origin, name, timestamp, params) and the user properties in memory.
 */
public class EventLogger {
    public final Object client;
    public final ArrayList<Bundle> events = new ArrayList<>();
    public final HashMap<String, Object> userProperties = new HashMap<>();

    public EventLogger(Object client) {
        this.client = client;
    }

    public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestamp) {
        logEventAt(origin, name, timestamp, params);
    }

    public void logEventAt(String origin, String name, long timestamp, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestamp", timestamp);
        event.putBundle("params", params);
        events.add(event);
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }
}
