/*
 * Holds the providers and settings of the transport layer. Closing it gets the event store from
 * databaseProvider and closes it, so that provider must be set and must return a
 * DefaultEventStore.
 */
package app.transport;

import java.io.Closeable;

import javax.inject.Provider;
import power.WakeLockManager;
import scheduling.Config;
import store.DefaultEventStore;

public final class TransportComponent implements Closeable {

    public Provider runtimeProvider;
    public Provider clockProvider;
    public Provider uploaderProvider;
    public Provider databaseProvider;
    public Config schedulerConfig;
    public WakeLockManager wakeLockProvider;

    @Override
    public final void close() {
        ((DefaultEventStore) databaseProvider.get()).close();
    }

}
