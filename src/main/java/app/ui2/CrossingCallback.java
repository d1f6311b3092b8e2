package app.ui2;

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
    public void onResponse(String str) {
        this.activity.loader.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // An "active" value of "0" is checked before "success". It clears all "matka"
            // preferences and returns to login even when the bet succeeded. optString gives "" for
            // absent keys, so a reply without these fields falls through to the msg toast.
            String optString = jSONObject.optString("active");
            if ("0".equals(optString)) {
                Toast.makeText(this.activity, "Your account temporarily disabled by admin", 0).show();
                this.activity.getSharedPreferences("matka", 0).edit().clear().apply();
                Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
                intent.addFlags(335544320);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            String optString2 = jSONObject.optString("success");
            // "1" is compared case-insensitively.
            if ("1".equalsIgnoreCase(optString2)) {
                Intent intent2 = new Intent(this.activity.getApplicationContext(), ThankYouActivity.class);
                intent2.addFlags(335544320);
                this.activity.startActivity(intent2);
                this.activity.finish();
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(), jSONObject.optString("msg"), 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Something went wrong", 0).show();
        }

    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        int i = CrossingActivity.DEFAULT_INT;
        CrossingActivity crossingActivity = this.activity;
        networkError.printStackTrace();
        crossingActivity.loader.hideLoading();
        Toast.makeText(crossingActivity, "Check your internet connection", 0).show();
    }
}
