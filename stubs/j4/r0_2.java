// Stand-in for the measurement library's network-callback interface (compiled as j4.r0_2).
package j4;

import java.util.Map;

/**
 * Receives the outcome of one upload: URL, status, error, body and headers.
 */
public interface r0_2 {
    void c(String url, int status, Throwable error, byte[] body, Map headers);
}
