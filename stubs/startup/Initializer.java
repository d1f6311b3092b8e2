// Stand-in for the transport runtime's WorkInitializer (datatransport is not on the class path).
package startup;

import java.util.concurrent.Executor;

/**
 * Schedules the stored transport contexts on its executor; this one holds none, so it schedules
 * nothing.
 */
public class Initializer {
    public final Executor executor;

    public Initializer(Executor executor) {
        this.executor = executor;
    }

    public void ensureContextsScheduled() {
    }
}
