// Stand-in for the transport runtime's SQLite event store.
package store;

import java.io.Closeable;

/**
 * The event store; it holds nothing that needs releasing.
 */
public class DefaultEventStore implements Closeable {
    @Override
    public void close() {
    }
}
