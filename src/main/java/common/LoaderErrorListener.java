package common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui2.LoadingDialog;

/**
 * Error handler of the home notice request (mode 21): only hides the loading dialog it was given.
 */
public final class LoaderErrorListener implements Response.ErrorListener {
    public final int mode;
    public final Object target;

    public LoaderErrorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((LoadingDialog) this.target).hideLoading();
    }
}
