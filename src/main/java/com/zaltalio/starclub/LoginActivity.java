/*
 * Runs a two-step mobile login. At first only the mobile field and the submit button show. After
 * an OTP request, showVerifyOtpState reveals the OTP field and a resend button, relabels submit
 * and starts a countdown timer. requestOtp queues one ActionRequest carrying the mobile number,
 * with two LoginOtpHandler objects (codes 1 and 2) as its callbacks. LoginClickListener codes 0, 1
 * and 2 go to the forgot link, submit and resend.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.EmptyTextWatcher;
import app.ui2.LoadingDialog;
import app.ui2.LoginClickListener;
import app.ui2.LoginOtpHandler;
import app.ui2.OtpCountDownTimer;
import app.ui2.RequestQueues;

public class LoginActivity extends BaseActivity {
    public EditText mobileField, otpField;
    public TextView submitButton, resendButton;
    public String otpRequestId;
    public LoadingDialog loader;
    /**
     * Set to true by showVerifyOtpState; nothing in this class sets it back to false.
     */
    public boolean otpVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileField = findViewById(R.id.mobile);
        otpField = findViewById(R.id.otp);
        resendButton = findViewById(R.id.resend_button);
        submitButton = findViewById(R.id.submit);
        View forgotLink = findViewById(R.id.forgot);

        String submitText = "Send OTP";
        // If the resource lookup throws, the button keeps the literal label.
        try { submitText = getString(R.string.login1); } catch (Exception ignored) { }
        submitButton.setText(submitText);

        forgotLink.setOnClickListener(new LoginClickListener(this, 0));

        // Resend stays hidden until an OTP has been sent
        resendButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new LoginClickListener(this, 1));
        resendButton.setOnClickListener(new LoginClickListener(this, 2));
        otpField.addTextChangedListener(new EmptyTextWatcher());
    }

    // ── Helpers ───────────────────────────────────────────────────────────────────

    public static String generateRandomId() {
        // Draws from 36 symbols (digits and lowercase letters) in 30 uniform picks, giving 36^30
        // possible ids; a fresh Random is made on every call.
        final String SOURCE = "0123456789qwertyuiopasdfghjklzxcvbnm";
        final Random rnd = new Random();
        final StringBuilder sb = new StringBuilder(30);
        for (int i = 0; i < 30; i++) {
            sb.append(SOURCE.charAt(rnd.nextInt(SOURCE.length())));
        }
        return sb.toString();
    }

    public static String truncate(String s) {
        if (s == null) return "";
        // A 200-character input returns its first 140 characters plus "..." (143 in all); inputs
        // of 140 or fewer come back unchanged.
        return s.length() > 140 ? s.substring(0, 140) + "..." : s;
    }

    /**
     * Picks the most specific detail available: the HTTP status with the body decoded as UTF-8, as
     * in "HTTP 500 - ...", otherwise the cause, otherwise the error's own text.
     */
    public static String describeError(VolleyError e) {
        if (e == null) return "Unknown error (null)";
        StringBuilder sb = new StringBuilder();
        NetworkResponse resp = e.networkResponse;
        if (resp != null) {
            sb.append("HTTP ").append(resp.statusCode).append(" - ")
                    .append(new String(resp.data, StandardCharsets.UTF_8));
        } else if (e.getCause() != null) {
            sb.append(e.getCause().toString());
        } else {
            sb.append(e);
        }
        return sb.toString();
    }

    // ── State transitions ─────────────────────────────────────────────────────────

    public final void showVerifyOtpState() {
        otpVisible = true;
        // Clearing first stops a code typed in an earlier round from being submitted again when
        // this state is entered anew.
        otpField.setText("");
        otpField.setVisibility(View.VISIBLE);
        otpField.requestFocus();
        resendButton.setVisibility(View.VISIBLE);
        String verifyText = "Verify OTP";
        try { verifyText = getString(R.string.verify_otp); } catch (Exception ignored) { }
        submitButton.setText(verifyText);
        submitButton.setTextColor(getResources().getColor(R.color.md_white_1000));
        submitButton.setBackgroundColor(getResources().getColor(R.color.green));
        // Resend starts disabled every time, and each call starts a new OtpCountDownTimer.
        resendButton.setEnabled(false);
        new OtpCountDownTimer(this, 0).start();
    }

    // ── Network calls ─────────────────────────────────────────────────────────────

    public final void requestOtp(final String mobile) {
        // Each call replaces the loader field with a new dialog.
        loader = new LoadingDialog(1, LoginActivity.this);
        loader.showLoading();
        // The queue is built from the application context, so it holds no reference to this
        // activity.
        final RequestQueue queue = RequestQueues.newRequestQueue(this.getApplicationContext());
        StringRequest request = new ActionRequest(
                new LoginOtpHandler(this, 1),
                new LoginOtpHandler(this, 2),
                mobile);
        // 15000 ms initial timeout; backoff 1 keeps it at 15000 ms for the retry allowed by
        // DEFAULT_MAX_RETRIES.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        queue.add(request);
    }
}
