/*
 * Dispatches the register screen's clicks by kind. The register path checks the mobile, name and
 * password inputs in that order and stops at the first failure, setting an error on that field. It
 * then reads otp_verification from the "matka" preferences. A value of "1" hands the mobile to
 * OTPVerification through the activity's result launcher, whose result decides whether register is
 * called; any other value registers at once.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.config.AppConfig;

import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.OTPVerification;
import com.zaltalio.starclub.RegisterActivity;

import java.util.HashMap;

// Click listener of the register screen:
// 0 -> back, 1 -> open the site link, 2 -> dial the support number,
// 3 -> validate the form and register (through OTP verification when enabled), other -> go to login.
public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                String url = AppConfig.getSiteUrl(activity.getApplicationContext());
                android.net.Uri uri = android.net.Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                SharedPreferences prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                // The number is stored under the whatsapp key; when that key is missing, an empty
                // tel URI is built.
                String whatsapp = prefs.getString("whatsapp", "");
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent dial = new Intent(Intent.ACTION_DIAL,
                        android.net.Uri.fromParts("tel", whatsapp, null));
                activity.startActivity(dial);
                break;
            }
            case 3: {
                // The length test alone already rejects empty input; exactly 10 characters are
                // needed, so 9 or 11 fail.
                if (activity.mobileInput.getText().toString().isEmpty() ||
                        activity.mobileInput.getText().toString().length() != 10) {
                    activity.mobileInput.setError("Enter valid mobile number");
                } else {
                    if (activity.nameInput.getText().toString().isEmpty()) {
                        activity.nameInput.setError("Enter name");
                    } else {
                        if (activity.passwordInput.getText().toString().isEmpty()) {
                            activity.passwordInput.setError("Enter valid password");
                        } else {
                            SharedPreferences prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                            // The default "0" means a missing key registers without OTP
                            // verification.
                            String otpVerification = prefs.getString("otp_verification", "0");
                            if (otpVerification.equals("1")) {
                                // Launches OTPVerification through the registered activity-result launcher.
                                Intent otpIntent = new Intent(activity, OTPVerification.class)
                                        .putExtra("mobile", activity.mobileInput.getText().toString());
                                // register is then called only from the launcher's callback, after
                                // a successful verification result.
                                activity.activityLauncher.launch(otpIntent);
                            } else {
                                activity.register();
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // The login screen starts in a new task and this screen is finished, so back does
                // not return to the form.
                activity.startActivity(new Intent(activity, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                break;
            }
        }
    }
}
