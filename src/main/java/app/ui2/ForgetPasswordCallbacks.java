/*
 * Handles the Volley result of the password recovery request, dismissing the activity's progress
 * dialog on every outcome before reporting. A success reply with a non-empty password hands it to
 * the activity's dialog; every other reply, and any failure, ends in a toast.
 */
package app.ui2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.ForgetPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgetPasswordCallbacks implements Response.Listener<String>, Response.ErrorListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordCallbacks(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(String body) {
        this.activity.progressDialog.dismiss();
        try {
            JSONObject response = new JSONObject(body);
            // "success" is compared case-insensitively and defaults to "0", so a reply without it
            // is treated as a failure.
            if (response.optString("success", "0").equalsIgnoreCase("1")) {
                // The password is looked up in this order: a top-level "password", then "msg",
                // then "password" inside a "data" object. For example,
                // {"success":"1","data":{"password":"x"}} yields "x", while a "data" value that is
                // not an object yields an empty string.
                String password = response.has("password") ? response.getString("password") : response.has("msg") ? response.getString("msg") : response.has("data") ? response.optJSONObject("data") != null ? response.optJSONObject("data").optString("password", "") : "" : "";
                if (!password.isEmpty()) {
                    this.activity.showPasswordDialog(password);
                    return;
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), response.optString("message", "Password returned empty."), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // For failures, the server's "msg" is shown first if present, then "message", then a
            // fixed fallback text.
            Toast.makeText(this.activity.getApplicationContext(), response.optString("msg", response.optString("message", "Something went wrong")), Toast.LENGTH_LONG).show();
        } catch (JSONException parseError) {
            parseError.printStackTrace();
            Toast.makeText(this.activity, "Response parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
