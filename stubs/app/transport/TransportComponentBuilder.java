// Stand-in for the transport runtime's component builder.
package app.transport;

import events.EventStore;
import jobs.Scheduler;
import startup.Initializer;
import store.DefaultEventStore;
import time.Clock;

/**
 * Builds the transport component for a context: one runtime and one event store.
 */
public class TransportComponentBuilder {
    public Object context;

    public TransportComponent build() {
        TransportRuntime runtime = new TransportRuntime(new Clock(), new Clock(), new EventStore(), new Scheduler(),
                new Initializer(Runnable::run));
        DefaultEventStore store = new DefaultEventStore();
        TransportComponent component = new TransportComponent();
        component.runtimeProvider = () -> runtime;
        component.databaseProvider = () -> store;
        return component;
    }
}
