/*
 * A Transport that only stores the priority set, transport context and runtime it was built with.
 */
package app.transport;

import java.util.Set;

import api.Transport;

public final class TransportClient implements Transport {

    public final Set priorities;
    public final TransportContext transportContext;
    public final TransportRuntime runtime;

    public TransportClient(Set priorities, TransportContext transportContext, TransportRuntime runtime) {
        this.priorities = priorities;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

}
