/*
 * Handles the server's reply to a request sent from the CopyPaste screen, acting as both its
 * success and its error callback. A network error hides the loader and shows a connectivity toast.
 * A reply is parsed as JSON and checked in a fixed order. A disabled account takes priority and
 * logs the user out; otherwise "success" decides between opening the thank-you screen and showing
 * the server's message. The activity's loader field must already hold the dialog shown for this
 * request, because both callbacks hide it through ctx.loader.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.ThankYouActivity;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks for a request from CopyPaste. Both paths call ctx.loader.hideLoading() before anything else.
 */
public final class AccountStatusHandler implements Listener<String>, ErrorListener {
    public final CopyPaste activity;

    public AccountStatusHandler(CopyPaste activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CopyPaste ctx = this.activity;
        error.printStackTrace();
        ctx.loader.hideLoading();
        Toast.makeText(ctx, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String json) {
        CopyPaste ctx = this.activity;
        ctx.loader.hideLoading();
        try {
            JSONObject reply = new JSONObject(json);
            // optString returns an empty string when "active" is absent, so only an explicit "0"
            // triggers the logout. Any other value falls through to the success check.
            String active = reply.optString("active");
            if ("0".equals(active)) {
                Toast.makeText(ctx, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                // Clearing the whole preferences file drops the stored login. LoginActivity is
                // then started in a new task and this screen is finished, so back cannot return to
                // it.
                ctx.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(ctx.getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                ctx.finish();
                return;
            }

            String success = reply.optString("success");
            // Any value other than "1", including a missing key, shows the server's "msg" text.
            // That text is an empty string when "msg" is absent.
            if ("1".equalsIgnoreCase(success)) {
                Intent intent = new Intent(ctx.getApplicationContext(), ThankYouActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                ctx.finish();
            } else {
                Toast.makeText(ctx.getApplicationContext(), reply.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and toasted, and the user stays on this screen.
            e.printStackTrace();
            Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
