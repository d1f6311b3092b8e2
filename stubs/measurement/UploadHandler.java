// Stand-in for the measurement library's upload handler.
package measurement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Records each upload outcome as {url, status, error, body, headers}.
 */
public class UploadHandler {
    public final ArrayList<Object[]> calls = new ArrayList<>();

    public void handleResult(String url, int status, Throwable error, byte[] body, Map headers) {
        calls.add(new Object[]{url, status, error, body, headers});
    }
}
