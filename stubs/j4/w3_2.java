// Stand-in for the measurement library's event-listener interface (compiled as j4.w3_2).
package j4;

import android.os.Bundle;

/**
 * Receives an event: origin, name and parameters.
 */
public interface w3_2 {
    void b(String origin, String name, Bundle params);
}
