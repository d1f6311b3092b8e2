/*
 * Holds the clocks, event store and scheduler of the transport layer. It also keeps one
 * process-wide component in a lazily built static field. initialize must run before getInstance,
 * which otherwise throws IllegalStateException.
 */
package app.transport;

import android.content.Context;

import events.EventStore;
import jobs.Scheduler;
import startup.Initializer;
import time.Clock;

import app.ui2.PostedTask;

public final class TransportRuntime {

    public final Clock uptimeClock;
    public final Clock wallClock;
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public static volatile TransportComponent instance = null;

    public TransportRuntime(Clock uptimeClock,
                     Clock wallClock,
                     EventStore eventStore,
                     Scheduler scheduler,
                     Initializer uploader) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;

        // Building a runtime at once queues a PostedTask on the uploader's executor.
        uploader.executor.execute(new PostedTask(9, uploader));
    }

    public static TransportRuntime getInstance() {
        TransportComponent local = instance;
        if (local == null) {
            throw new IllegalStateException("Not initialized!");
        } else {
            return (TransportRuntime) local.runtimeProvider.get();
        }
    }

    public static void initialize(Context context) {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // component. The second check, under the lock, stops two racing callers from building two
        // components.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TransportComponentBuilder builder = new TransportComponentBuilder();
                    // Throws NullPointerException for a null context before the builder is used.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }
}
