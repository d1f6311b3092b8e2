package app.ui2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request of a content page with no form fields; kind names the page: 0 game rates, 1 how to
 * play, 2 notice, 3 home notice.
 */
public final class ContentRequest extends StringRequest {
    public final int kind;

    public ContentRequest(int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
    }
}
