/*
 * Serves as the success and error callback for the bet request built in BetSubmitClickListener. A
 * reply passes three checks in order: a disabled account, a session that differs from the one
 * saved at login, then the "success" flag. The first two clear the stored preferences and send the
 * user to login. The third either opens the thank-you screen or toasts the server's message. Any
 * exception while handling the reply is caught, not only a JSON error; the loader is hidden again
 * and a generic toast is shown.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.MultiBetActivity;
import com.zaltalio.starclub.ThankYouActivity;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class BetResponseHandler implements Listener<String>, ErrorListener {
    public final MultiBetActivity activity;

    public BetResponseHandler(MultiBetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MultiBetActivity ctx = this.activity;
        error.printStackTrace();
        ctx.loader.hideLoading();
        Toast.makeText(ctx, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String json) {
        MultiBetActivity ctx = this.activity;
        try {
            // Hiding the loader before parsing means it is gone on every path, including when the
            // JSON constructor throws.
            ctx.loader.hideLoading();
            JSONObject reply = new JSONObject(json);
            String active = reply.optString("active");
            if ("0".equals(active)) {
                Toast.makeText(ctx, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                ctx.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(ctx.getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces the flags added on the line above, so only
                // FLAG_ACTIVITY_NEW_TASK is set on this intent. The same holds for the two intents
                // below.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                ctx.finish();
                return;
            }

            // The server's session must match the one stored at login
            String session = reply.optString("session");
            // optString gives an empty string for a missing "session", while the stored value
            // defaults to null. A reply without "session" therefore counts as expired unless the
            // stored value is also empty. A user with no stored session always counts as expired.
            if (!session.equals(ctx.prefs.getString("session", null))) {
                Toast.makeText(ctx, "Session expired ! Please Login again", Toast.LENGTH_SHORT).show();
                ctx.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(ctx.getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                ctx.finish();
                return;
            }

            String success = reply.optString("success");
            if ("1".equalsIgnoreCase(success)) {
                Intent intent = new Intent(ctx.getApplicationContext(), ThankYouActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                ctx.finish();
            } else {
                // When the reply has no "msg", the fallback text is shown instead of an empty
                // toast.
                Toast.makeText(ctx.getApplicationContext(), reply.optString("msg", "Something went wrong"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ctx.loader.hideLoading();
            Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
