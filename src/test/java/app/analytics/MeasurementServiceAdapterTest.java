/*
 * Checks that the adapter returns the values found in the client's map, and returns defaults when
 * those values are absent.
 */
package app.analytics;

import static org.junit.Assert.*;

import com.google.android.gms.internal.measurement.MeasurementSdkClient;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceAdapterTest {
    @Test
    public void returnsWhatTheServiceComputesOrItsFallbacks() {
        MeasurementSdkClient service = new MeasurementSdkClient();
        MeasurementServiceAdapter adapter = new MeasurementServiceAdapter(service);
        // With an empty map, the adapter gives a null instance id, 25 as the maximum number of
        // user properties, and empty property collections.
        assertNull(adapter.getAppInstanceId());
        adapter.generateEventId();
        // With no stored event id, generating one uses the client's counter once.
        assertEquals(1, service.eventIdCounter);
        assertEquals(25, adapter.getMaxUserProperties("app"));
        assertTrue(adapter.getConditionalUserProperties(null, null).isEmpty());
        assertEquals(Map.of(), adapter.getUserProperties("app", null, false));
        service.values.putAll(Map.of("app_instance_id", "id", "screen_class", "Main", "screen_name", "home",
                "gmp_app_id", "1:2", "event_id", 7L, "max_user_properties", 10));
        assertEquals("id Main home 1:2", adapter.getAppInstanceId() + " " + adapter.getCurrentScreenClass() + " " + adapter.getCurrentScreenName() + " " + adapter.getGmpAppId());
        assertEquals(7L, adapter.generateEventId());
        // A stored event id of 7 is returned without using the counter, which stays at 1.
        assertEquals(1, service.eventIdCounter);
        assertEquals(10, adapter.getMaxUserProperties("app"));
        service.userProperties.putString("s", "v");
        service.userProperties.putLong("l", 3L);
        service.userProperties.putBoolean("b", true);
        // Only the string and long user properties come back; the boolean is dropped.
        assertEquals(Map.of("s", "v", "l", 3L), adapter.getUserProperties("app", null, false));
    }
}
