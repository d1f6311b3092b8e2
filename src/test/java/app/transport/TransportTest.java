/*
 * Exercises the transport helpers under Robolectric: ExecutorAdapter dispatch to each kind of
 * target, TransportContext equality, hashing and text, and the one-time setup of TransportRuntime.
 * The runtime test clears the static instance first, so its result does not depend on which tests
 * ran before it.
 */
package app.transport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import com.google.android.datatransport.Priority;
import java.util.*;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    @Test
    public void executorAdapterRunsACommandOnEachOfItsTargets() {
        List<String> ran = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        new ExecutorAdapter(0, (Executor) queued::add).execute(() -> ran.add("executor"));
        new ExecutorAdapter(1, new worker.TaskHost(Runnable::run)).execute(() -> ran.add("host"));
        new ExecutorAdapter().execute(() -> ran.add("main"));
        new ExecutorAdapter(3, new Handler(Looper.getMainLooper())).execute(() -> ran.add("handler"));
        // Only the TaskHost target, built on a run-inline executor, has run by now; the plain
        // executor has only queued its command and the other two have posted theirs.
        assertEquals(List.of("host"), ran);
        queued.get(0).run();
        // Idling the main looper runs the two posted commands in the order they were posted, after
        // the queued one run just above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("host", "executor", "main", "handler"), ran);
        // Type code 3 paired with a target that is not a Handler ends in a ClassCastException.
        assertThrows(ClassCastException.class, () -> new ExecutorAdapter(3, "x").execute(() -> {}));
    }

    @Test
    public void transportContextEqualityHashAndText() {
        TransportContext context = new TransportContext("cct", new byte[]{1}, Priority.DEFAULT);
        TransportContext same = new TransportContext("cct", new byte[]{1}, Priority.DEFAULT);
        assertEquals(context, same);
        assertEquals(context.hashCode(), same.hashCode());
        assertNotEquals(context, new TransportContext("cct", new byte[]{2}, Priority.DEFAULT));
        assertEquals("TransportContext(cct, DEFAULT, AQ==)", context.toString());
        // A null byte array renders as an empty last field rather than failing.
        assertEquals("TransportContext(cct, DEFAULT, )", new TransportContext("cct", null, Priority.DEFAULT).toString());
        assertEquals(Priority.DEFAULT, TransportContext.newBuilder().priority);
    }

    @Test
    public void runtimeIsRefusedBeforeInitializeAndBuiltOnce() {
        TransportRuntime.instance = null;
        assertEquals("Not initialized!", assertThrows(IllegalStateException.class, TransportRuntime::getInstance).getMessage());
        assertThrows(NullPointerException.class, () -> TransportRuntime.initialize(null));
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportComponent component = TransportRuntime.instance;
        TransportRuntime runtime = TransportRuntime.getInstance();
        // A second initialize keeps both the first component and the first runtime, so setup
        // happens only once.
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        assertSame(component, TransportRuntime.instance);
        assertSame(runtime, TransportRuntime.getInstance());
    }
}
