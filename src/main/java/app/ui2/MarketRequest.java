package app.ui2;

import com.zaltalio.starclub.MainActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose form fields depend on the mode: 0 sends app, mobile and session; any other mode
 * sends the session only.
 */
public final class MarketRequest extends StringRequest {
    public final int position;
    public final MainActivity activity;

    public MarketRequest(MainActivity MainActivity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int mode) {
        super(1, url, responseListener, errorListener);
        this.position = mode;
        this.activity = MainActivity;
    }

    @Override
    public final Map getParams() {
    	MainActivity MainActivity;
        switch (this.position) {
            case 0: {
            	HashMap hashMap = new HashMap();
                hashMap.put("app", "YOUR_APP_ID");
            	MainActivity = this.activity;
            	// Mobile comes from the activity's prefs, while session is read from the "matka"
            	// file; either can be null when nothing is stored.
            	hashMap.put("mobile", MainActivity.prefs.getString("mobile", null));
            	hashMap.put("session", MainActivity.getSharedPreferences("matka", 0).getString("session", null));
            	return hashMap;
            }
            default: 
        }
        HashMap hashMap = new HashMap();
        MainActivity = this.activity;
        hashMap.put("session", MainActivity.getSharedPreferences("matka", 0).getString("session", null));
        return hashMap;
    }
}
