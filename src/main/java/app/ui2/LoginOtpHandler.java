/*
 * Receives the reply to a login OTP send request. Both callbacks first hide the activity's loader.
 * A network error shows a truncated description built by LoginActivity's helpers. A reply with
 * success "1" switches the screen into its OTP entry state; any other reply shows the server's msg
 * or a fallback text.
 */
package app.ui2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Error and response listener of the login OTP requests.
public final class LoginOtpHandler implements Response.ErrorListener, Response.Listener<String> {
    /**
     * Both branches of onErrorResponse do the same thing and onResponse ignores the kind, so its
     * value changes nothing here.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginOtpHandler(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0: {
                activity.loader.hideLoading();
                String description = LoginActivity.describeError(error);
                // The stack trace is printed before the toast, so the full error is kept even
                // though the toast text is truncated.
                error.printStackTrace();
                android.widget.Toast.makeText(activity, "Network error: " + LoginActivity.truncate(description),
                        android.widget.Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                activity.loader.hideLoading();
                String description = LoginActivity.describeError(error);
                error.printStackTrace();
                android.widget.Toast.makeText(activity, "Network error: " + LoginActivity.truncate(description),
                        android.widget.Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void onResponse(String response) {
        // Expects {"success":"1"} when the OTP was sent, otherwise an optional "msg".
        activity.loader.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            // Both the key check and the comparison must pass; getString turns a numeric 1 into
            // "1", so that also counts as success.
            if (reply.has("success") && reply.getString("success").equals("1")) {
                android.widget.Toast.makeText(activity, "OTP sent", android.widget.Toast.LENGTH_SHORT).show();
                activity.showVerifyOtpState();
            } else {
                String msg = reply.has("msg") ? reply.getString("msg") : "OTP send failed";
                android.widget.Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON ends here; the loader was already hidden at the top of the method.
            android.widget.Toast.makeText(activity, "Server response error", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
