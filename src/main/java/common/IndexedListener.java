package common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.b4_2;

/**
 * Error handler of the home notice request (mode 21): only hides the loading dialog it was given.
 */
public final class IndexedListener implements Response.ErrorListener {
    public final int mode;
    public final Object target;

    public IndexedListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((b4_2) this.target).C();
    }
}
