/*
 * Serves as the activity-result callback of the OTPVerification launch and as both listeners of
 * the register request. A verified OTP result calls the activity's register. The request's reply
 * hides the progress dialog and then either saves the account to the "matka" preferences and
 * restarts at SplashActivity, or shows the server's msg. A network error hides the dialog and
 * shows a connection toast.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zaltalio.starclub.RegisterActivity;
import com.zaltalio.starclub.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the OTPVerification result and the register request's response and error.
public final class RegisterResultHandler implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener, androidx.activity.result.ActivityResultCallback {
    public final RegisterActivity activity;

    public RegisterResultHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Registers once OTPVerification returned RESULT_OK with verification=success.
        androidx.activity.result.ActivityResult ar = (androidx.activity.result.ActivityResult) result;
        if (ar.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = ar.getData();
            // Any other result code, missing data or a value other than success leaves the form as
            // it is.
            if (data != null && data.hasExtra("verification")) {
                String verifyResult = data.getStringExtra("verification");
                if (verifyResult.equals("success")) {
                    activity.register();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        // On success stores the account in the "matka" preferences and restarts at SplashActivity.
        activity.progressDialog.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            // An absent success key makes getString throw, which goes to the catch below without a
            // toast.
            String success = reply.getString("success");
            if (success.equalsIgnoreCase("1")) {
                SharedPreferences prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                // Each key is written with its own editor and apply, in this order,
                // asynchronously.
                prefs.edit().putString("mobile", activity.mobileInput.getText().toString()).apply();
                prefs.edit().putString("LoginActivity", "true").apply();
                prefs.edit().putString("name", activity.nameInput.getText().toString()).apply();
                // The email input is saved here, although the register request itself does not
                // post it.
                prefs.edit().putString("email", activity.emailInput.getText().toString()).apply();
                prefs.edit().putString("session", activity.sessionKey).apply();
                prefs.edit().putBoolean("isFirstRun", false).apply();
                Intent splash = new Intent(activity.getApplicationContext(), SplashActivity.class);
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added on the line above, so only
                // FLAG_ACTIVITY_NEW_TASK is set when the activity starts.
                splash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(splash);
                activity.finish();
            } else {
                // A failure reply without msg throws JSONException, so no toast is shown.
                String msg = reply.getString("msg");
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog was already hidden at the top, so hiding it again on a parse failure has
            // no further effect.
            activity.progressDialog.hideLoading();
        }
    }
}
