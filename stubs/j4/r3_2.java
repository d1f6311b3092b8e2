// Stand-in for the measurement library's upload handler (compiled as j4.r3_2).
package j4;

import java.util.ArrayList;
import java.util.Map;

/**
 * Records each upload outcome as {url, status, error, body, headers}.
 */
public class r3_2 {
    public final ArrayList<Object[]> calls = new ArrayList<>();

    public void u(String url, int status, Throwable error, byte[] body, Map headers) {
        calls.add(new Object[]{url, status, error, body, headers});
    }
}
