/*
 * Tests the forwarder that logs events through the measurement SDK with an "fcm" origin, dropping
 * some names and keys. Also tests the executor that runs tasks inline.
 */
package app.analytics2;

import static org.junit.Assert.*;

import android.os.Bundle;
import app.ui2.AppMeasurementSdk;
import com.google.android.gms.internal.measurement.MeasurementSdkClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventForwarderTest {
    @Test
    public void forwardsWithFcmOriginTagsCmpAndDropsBlockedNamesAndKeys() {
        MeasurementSdkClient client = new MeasurementSdkClient();
        AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder(new AppMeasurementSdk(client));
        Bundle campaign = new Bundle();
        forwarder.forwardEvent("_cmp", campaign);
        // The campaign event's own bundle is changed in place to carry the integration tag.
        assertEquals("fcm_integration", campaign.getString("_cis"));
        forwarder.forwardEvent("x", new Bundle());
        // An event named "_e" is dropped.
        forwarder.forwardEvent("_e", new Bundle());
        Bundle debug = new Bundle();
        debug.putInt("_dbg", 1);
        // A bundle that holds a "_dbg" key is dropped whatever the event name.
        forwarder.forwardEvent("y", debug);
        List<String> logged = new ArrayList<>();
        for (Bundle event : client.events) logged.add(event.getString("origin") + " " + event.getString("name"));
        // Of the four calls, only two reach the client, in call order and each with origin fcm.
        assertEquals(List.of("fcm _cmp", "fcm x"), logged);
        assertEquals("Argument must not be null",
                assertThrows(NullPointerException.class, () -> new AnalyticsEventForwarder(null)).getMessage());
    }

    @Test
    public void directExecutorRunsOnTheCallingThread() {
        List<Thread> ran = new ArrayList<>();
        // The task has already run on the test thread when execute returns.
        DirectExecutor.INSTANCE.execute(() -> ran.add(Thread.currentThread()));
        assertEquals(List.of(Thread.currentThread()), ran);
        IllegalStateException failure = new IllegalStateException();
        // An exception from the task leaves execute as the same instance.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> DirectExecutor.INSTANCE.execute(() -> { throw failure; })));
    }
}
