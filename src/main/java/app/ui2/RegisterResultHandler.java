package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zaltalio.starclub.RegisterActivity;
import com.zaltalio.starclub.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the OTPVerification result and the register request's response and error.
public final class RegisterResultHandler implements y1.l_2, y1.k_2, androidx.activity.result.c_2 {
    public final RegisterActivity activity;

    public RegisterResultHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        // Registers once OTPVerification returned RESULT_OK with verification=success.
        androidx.activity.result.b_2 ar = (androidx.activity.result.b_2) result;
        if (ar.n == android.app.Activity.RESULT_OK) {
            Intent data = ar.o;
            if (data != null && data.hasExtra("verification")) {
                String verifyResult = data.getStringExtra("verification");
                if (verifyResult.equals("success")) {
                    activity.register();
                }
            }
        }
    }

    @Override
    public void c(y1.m_2 error) {
        error.printStackTrace();
        activity.progressDialog.C();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void d(String response) {
        // On success stores the account in the "matka" preferences and restarts at SplashActivity.
        activity.progressDialog.C();
        try {
            JSONObject obj = new JSONObject(response);
            String ok = obj.getString("success");
            if (ok.equalsIgnoreCase("1")) {
                SharedPreferences prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                prefs.edit().putString("mobile", activity.mobileInput.getText().toString()).apply();
                prefs.edit().putString("LoginActivity", "true").apply();
                prefs.edit().putString("name", activity.nameInput.getText().toString()).apply();
                prefs.edit().putString("email", activity.emailInput.getText().toString()).apply();
                prefs.edit().putString("session", activity.sessionKey).apply();
                prefs.edit().putBoolean("isFirstRun", false).apply();
                Intent splash = new Intent(activity.getApplicationContext(), SplashActivity.class);
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(splash);
                activity.finish();
            } else {
                String msg = obj.getString("msg");
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.C();
        }
    }
}
