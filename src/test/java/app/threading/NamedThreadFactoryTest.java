/*
 * Builds a thread from NamedThreadFactory, checks it carries the factory's name exactly, then
 * starts and joins it so the runnable's flag can be read safely.
 */
package app.threading;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void namesEachThreadAndRunsItsRunnable() throws InterruptedException {
        AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new NamedThreadFactory("worker").newThread(() -> ran.set(true));
        assertEquals("worker", thread.getName());
        thread.start();
        thread.join();
        assertTrue(ran.get());
    }
}
