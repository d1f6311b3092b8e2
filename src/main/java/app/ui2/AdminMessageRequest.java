/*
 * Builds the POST body of the admin message screen when Volley calls getParams. Both kinds read
 * the mobile number from the "matka" preferences at send time. Kind 0 also adds the text currently
 * in the activity's message input. The URL and listeners come from the caller.
 */
package app.ui2;

import com.zaltalio.starclub.AdminMessageActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

// POST request of the admin message screen: kind 0 sends the typed message, any other kind only the mobile number.
public final class AdminMessageRequest extends StringRequest {
    public final int kind;
    public final AdminMessageActivity activity;

    public AdminMessageRequest(AdminMessageActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int requestKind) {
        super(Request.Method.POST, url, listener, errorListener);
        this.kind = requestKind;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {
        switch (kind) {
            case 0: {
                java.util.HashMap params = new java.util.HashMap();
                android.content.SharedPreferences prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                // A missing mobile preference puts a null value into the map.
                String mobile = prefs.getString("mobile", null);
                params.put("mobile", mobile);
                // The input is read when getParams runs, not when the request is built.
                params.put("message", activity.messageInput.getText().toString());
                return params;
            }
            default: {
                java.util.HashMap params = new java.util.HashMap();
                android.content.SharedPreferences prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                String mobile = prefs.getString("mobile", null);
                params.put("mobile", mobile);
                return params;
            }
        }
    }
}
