package app.ui2;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Makes every request queue of the app. When the system property "backend.url" is set (for
 * example "http://127.0.0.1:8123"), the scheme and host[:port] of each request URL are replaced
 * with its value; otherwise URLs are sent as they are.
 */
public final class RequestQueues {

    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String backendUrl = System.getProperty("backend.url");
                if (backendUrl == null) {
                    return originalUrl;
                }
                int pathStart = originalUrl.indexOf('/', originalUrl.indexOf("://") + 3);
                return backendUrl + (pathStart == -1 ? "" : originalUrl.substring(pathStart));
            }
        }));
    }
}
