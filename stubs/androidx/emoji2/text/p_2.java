// Stand-in for the transport runtime's component builder (compiled as androidx.emoji2.text.p_2).
package androidx.emoji2.text;

import app.transport.TransportComponent;
import app.transport.TransportRuntime;
import events.EventStore;
import jobs.Scheduler;
import startup.Initializer;
import store.DefaultEventStore;
import time.Clock;

/**
 * Builds the transport component for a context: one runtime and one event store.
 */
public class p_2 {
    public Object o;

    public TransportComponent e() {
        TransportRuntime runtime = new TransportRuntime(new Clock(), new Clock(), new EventStore(), new Scheduler(),
                new Initializer(Runnable::run));
        DefaultEventStore store = new DefaultEventStore();
        TransportComponent component = new TransportComponent();
        component.runtimeProvider = () -> runtime;
        component.databaseProvider = () -> store;
        return component;
    }
}
