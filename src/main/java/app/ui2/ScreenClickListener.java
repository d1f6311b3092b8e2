/*
 * Runs one of several click actions, chosen by the mode number, and casts the stored target to the
 * type that action needs. The forgot-password mode shows a loading dialog and queues a form POST
 * of the trimmed mobile number. The OTP mode compares the typed code with the generated one and
 * returns a result to the caller. The remaining modes show a date dialog or close an activity.
 */
package app.ui2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.zaltalio.starclub.ForgetPasswordActivity;
import com.zaltalio.starclub.OTPVerification;

/**
 * Click handler shared by several screens. Mode 6 submits the forgot-password form, 12 checks the
 * entered OTP, 14 opens the date picker; every other mode (5, 7, 8, 9, 11, 13, 15, 16, 17, 18, 19)
 * is a back button that closes its screen.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode: a ForgetPasswordActivity for 6, an OTPVerification for 12, a
     * DatePickerDialog for 14 and an Activity for any other mode, or onClick throws
     * ClassCastException.
     */
    public ScreenClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 6: {
                ForgetPasswordActivity activity = (ForgetPasswordActivity) this.target;
                // The dialog is stored on the activity rather than in a local, so code holding the
                // activity can hide it when the request ends.
                activity.progressDialog = new LoadingDialog(1, activity);
                activity.progressDialog.showLoading();
                // Two separate callback instances serve as the success listener and the error
                // listener.
                FormRequest request = new FormRequest(activity, activity.forgotUrl,
                        new ForgetPasswordCallbacks(activity), new ForgetPasswordCallbacks(activity),
                        activity.mobileField.getText().toString().trim(), 1);
                // A backoff multiplier of 1 keeps the timeout at its initial value on each retry.
                request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
                RequestQueues.newRequestQueue(activity.getApplicationContext()).add(request);
                return;
            }
            case 12: {
                OTPVerification activity = (OTPVerification) this.target;
                if (activity.getEnteredOtp().equals(activity.generatedOtp)) {
                    // setResult is called before finish so that the caller receives RESULT_OK with
                    // the extra.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("verification", "success"));
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Invalid OTP", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 14:
                ((DatePickerDialog) this.target).show();
                return;
            // Reached by every mode other than 6, 12 and 14.
            default:
                ((Activity) this.target).finish();
        }
    }
}
