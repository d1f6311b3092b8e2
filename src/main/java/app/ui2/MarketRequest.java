/*
 * Builds a Volley POST string request for MainActivity whose form body depends on mode. Mode 0
 * sends an app id, the stored mobile number and the session; any other mode sends only the
 * session. Volley calls getParams when it builds the body, so the values are read from preferences
 * when the request is sent, not when it is constructed.
 */
package app.ui2;

import android.content.Context;

import com.zaltalio.starclub.MainActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class MarketRequest extends StringRequest {
    public final int position;
    public final MainActivity activity;

    public MarketRequest(MainActivity activity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.position = mode;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {
    	MainActivity mainActivity;
        switch (this.position) {
            case 0: {
            	HashMap hashMap = new HashMap();
                hashMap.put("app", "YOUR_APP_ID");
            	mainActivity = this.activity;
            	// mobile comes from activity.prefs while session comes from the "matka" file; both
            	// default to null.
            	hashMap.put("mobile", mainActivity.prefs.getString("mobile", null));
            	hashMap.put("session", mainActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null));
            	return hashMap;
            }
            default: 
        }
        HashMap hashMap = new HashMap();
        mainActivity = this.activity;
        hashMap.put("session", mainActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null));
        return hashMap;
    }
}
