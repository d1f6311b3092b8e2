/*
 * Counts down 60 seconds in one-second steps for the OTP resend button. On each tick it writes the
 * remaining seconds onto the owning screen's button, and at the end it restores the resend label.
 * The kind decides whether the owner is cast to LoginActivity or OTPVerification, so the two must
 * match or a ClassCastException is thrown.
 */
package app.ui2;

import android.os.CountDownTimer;

import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.OTPVerification;
import com.zaltalio.starclub.R;

// 60 second resend countdown: kind 0 for LoginActivity, any other kind for OTPVerification.
public final class OtpCountDownTimer extends CountDownTimer {
    public final int kind;
    public final BaseActivity owner;

    public OtpCountDownTimer(BaseActivity owner, int kind) {
        super(60000, 1000);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                // Integer division truncates, for example 59400 ms left shows as wait 59 sec.
                long secs = millisUntilFinished / 1000;
                String msg = "wait " + secs + " sec";
                ((LoginActivity) owner).resendButton.setText(msg);
                break;
            }
            default: {
                long secs = millisUntilFinished / 1000;
                String msg = "wait " + secs + " sec";
                ((OTPVerification) owner).resendButton.setText(msg);
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                LoginActivity act = (LoginActivity) owner;
                String resendText;
                // If the string lookup throws, the literal Resend label is used instead.
                try {
                    resendText = act.getString(R.string.resend_otp);
                } catch (Exception e) {
                    resendText = "Resend";
                }
                act.resendButton.setText(resendText);
                // Only the login branch re-enables the button when the countdown ends.
                act.resendButton.setEnabled(true);
                break;
            }
            default: {
                OTPVerification act = (OTPVerification) owner;
                act.resendButton.setText(act.getString(R.string.resend_otp));
                break;
            }
        }
    }
}
