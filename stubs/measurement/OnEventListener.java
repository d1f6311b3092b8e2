// Stand-in for the measurement library's event-listener interface.
package measurement;

import android.os.Bundle;

/**
 * Receives an event: origin, name and parameters.
 */
public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params);
}
