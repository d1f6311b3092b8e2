/*
 * Receives the server reply to a crossing bet and sends the user onward. A JSON reply with active
 * "0" logs the user out, success "1" opens the thank-you screen, and anything else shows the
 * reply's msg. A network error only shows a toast and leaves the screen open.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

import com.zaltalio.starclub.CrossingActivity;
import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.ThankYouActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both outcomes of the crossing bet. Each path first calls loader.hideLoading().
 */
public final class CrossingCallback implements Listener<String>, ErrorListener {
    public final CrossingActivity activity;

    public CrossingCallback(CrossingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.loader.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            // optString gives "" for a missing key, so a reply without active is not treated as
            // disabled.
            String active = reply.optString("active");
            if ("0".equals(active)) {
                Toast.makeText(this.activity, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                // All "matka" preferences are cleared, including the mobile and session that bet
                // requests send.
                this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            String success = reply.optString("success");
            // Matched case-insensitively; any other value, or a missing key, falls through to the
            // msg toast.
            if ("1".equalsIgnoreCase(success)) {
                Intent thankYouIntent = new Intent(this.activity.getApplicationContext(), ThankYouActivity.class);
                thankYouIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(thankYouIntent);
                this.activity.finish();
                return;
            }
            // A reply without msg shows an empty toast.
            Toast.makeText(this.activity.getApplicationContext(), reply.optString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Reached when the body is not a JSON object, e.g. an HTML error page.
            e.printStackTrace();
            Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        CrossingActivity crossingActivity = this.activity;
        networkError.printStackTrace();
        crossingActivity.loader.hideLoading();
        Toast.makeText(crossingActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
