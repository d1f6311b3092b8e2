/*
 * Drives SplashActivity's startup. The config response is stored into preferences, and the user is
 * sent home at once if both topic flags are already set. Otherwise the user is subscribed to the
 * all and result messaging topics in turn before going home. Instances are chained by position:
 * the response handler creates position 2, whose onComplete creates position 3. A network or parse
 * failure skips the chain and calls navigateToHomeOrLogin instead.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zaltalio.starclub.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SplashCallback
implements Response.Listener<String>,
Response.ErrorListener,
OnCompleteListener {
    public final int position;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SplashActivity splashActivity = this.activity;
        error.printStackTrace();
        Toast.makeText(splashActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        splashActivity.navigateToHomeOrLogin();
    }

    @Override
    public void onResponse(String response) {
        SplashActivity splashActivity = this.activity;
        try {
            JSONObject object = new JSONObject(response);
            int i = 0;
            SharedPreferences.Editor editor = splashActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
            // Each data entry is a data_key/data pair stored as a string in "matka", and a later
            // duplicate key overwrites an earlier one. AppConfig.refresh runs only when data was
            // present, and only after apply.
            if (object.has("data")) {
                JSONArray array = object.getJSONArray("data");
                while (i < array.length()) {
                    JSONObject item = array.getJSONObject(i);
                    editor.putString(item.optString("data_key", null), item.optString("data", null));
                    ++i;
                }
                editor.apply();
                AppConfig.refresh(splashActivity.getApplicationContext());
            }
            SharedPreferences sharedPreferences = splashActivity.prefs;
            String all = sharedPreferences.getString("all", null);
            String result = sharedPreferences.getString("result", null);
            // Both flags must be present. With only all stored, the chain starts again from the
            // all topic.
            if (all != null && result != null) {
                splashActivity.navigateToHome();
                return;
            }
            // Position 2 continues in onComplete, which stores "all", then hands off to position 3, which
            // stores "result" and opens the home screen.
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new SplashCallback(splashActivity, 2));
        }
        catch (JSONException e) {
            e.printStackTrace();
            splashActivity.navigateToHomeOrLogin();
        }
    }

    @Override
    public void onComplete(Task taskResult) {
        // The Task outcome is ignored, so a failed subscription still sets its flag and moves on.
        // Every position other than 2 takes the final step.
        SplashActivity splashActivity = this.activity;
        switch (this.position) {
            case 2: {
                splashActivity.prefs.edit().putString("all", "1").apply();
                FirebaseMessaging.getInstance().subscribeToTopic("result").addOnCompleteListener(new SplashCallback(splashActivity, 3));
                return;
            }
            default: {
                splashActivity.prefs.edit().putString("result", "1").apply();
                splashActivity.navigateToHome();
                return;
            }
        }
    }
}
