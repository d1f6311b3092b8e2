// Stand-in for the measurement library's network-callback interface.
package measurement;

import java.util.Map;

/**
 * Receives the outcome of one upload: URL, status, error, body and headers.
 */
public interface NetworkCallback {
    void onResult(String url, int status, Throwable error, byte[] body, Map headers);
}
