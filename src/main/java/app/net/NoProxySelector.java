/*
 * Sends every connection direct. select rejects a null URI and otherwise returns a single NO_PROXY
 * entry. Reported connection failures are ignored.
 */
package app.net;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;

public final class NoProxySelector extends java.net.ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final java.util.List select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return Collections.singletonList(java.net.Proxy.NO_PROXY);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {}
}
