package app.analytics;

import static org.junit.Assert.*;

import com.google.android.gms.internal.measurement.d1_2;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceAdapterTest {
    @Test
    public void returnsWhatTheServiceComputesOrItsFallbacks() {
        d1_2 service = new d1_2();
        MeasurementServiceAdapter adapter = new MeasurementServiceAdapter(service);
        assertNull(adapter.g());
        adapter.a();
        assertEquals(1, service.e);
        assertEquals(25, adapter.c("app"));
        assertTrue(adapter.h(null, null).isEmpty());
        assertEquals(Map.of(), adapter.j("app", null, false));
        service.values.putAll(Map.of("app_instance_id", "id", "screen_class", "Main", "screen_name", "home",
                "gmp_app_id", "1:2", "event_id", 7L, "max_user_properties", 10));
        assertEquals("id Main home 1:2", adapter.g() + " " + adapter.k() + " " + adapter.m() + " " + adapter.e());
        assertEquals(7L, adapter.a());
        assertEquals(1, service.e);
        assertEquals(10, adapter.c("app"));
        service.userProperties.putString("s", "v");
        service.userProperties.putLong("l", 3L);
        service.userProperties.putBoolean("b", true);
        assertEquals(Map.of("s", "v", "l", 3L), adapter.j("app", null, false));
    }
}
