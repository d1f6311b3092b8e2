/*
 * Checks that the shared NoProxySelector answers a direct connection for any URI and rejects a
 * null URI with an IllegalArgumentException and a fixed message.
 */
package app.net;

import static org.junit.Assert.*;

import java.net.Proxy;
import java.net.URI;
import java.util.List;
import org.junit.Test;

public class NoProxySelectorTest {
    @Test
    public void answersNoProxyAndRefusesANullUri() {
        assertEquals(List.of(Proxy.NO_PROXY), NoProxySelector.INSTANCE.select(URI.create("http://a")));
        assertEquals("uri must not be null",
                assertThrows(IllegalArgumentException.class, () -> NoProxySelector.INSTANCE.select(null)).getMessage());
    }
}
