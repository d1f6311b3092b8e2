/*
 * Verifies a phone number through a six-field code entry screen. onCreate generates a six-digit
 * code into generatedOtp and immediately sends an ActionRequest handled by
 * OtpVerificationResponseHandler. Each field has an OtpTextWatcher, and getEnteredOtp joins the
 * fields in order. Helpers receive the activity, so the shared state lives in public fields:
 * fields, mobile, loader and generatedOtp.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Random;

import app.ui2.ActionClickListener;
import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.OtpVerificationResponseHandler;
import app.ui2.OtpTextWatcher;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

public class OTPVerification extends BaseActivity {

    public EditText otpField1;
    public EditText otpField2;
    public EditText otpField3;
    public EditText otpField4;
    public EditText otpField5;
    public EditText otpField6;
    public TextView verifyButton;
    public TextView resendButton;
    public String mobile = "";
    /**
     * Holds this screen as its concrete type for the watchers, listeners and requests created
     * below.
     */
    public OTPVerification activity;
    public LoadingDialog loader;
    public String generatedOtp = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);

        activity = this;
        otpField1 = findViewById(R.id.otp1);
        otpField2 = findViewById(R.id.otp2);
        otpField3 = findViewById(R.id.otp3);
        otpField4 = findViewById(R.id.otp4);
        otpField5 = findViewById(R.id.otp5);
        otpField6 = findViewById(R.id.otp6);
        verifyButton = findViewById(R.id.verify);
        resendButton = findViewById(R.id.resend_button);

        mobile = this.getIntent().getStringExtra("mobile");

        // Generate 6-digit random OTP
        Random random = new SecureRandom();
        int otpNumber = random.nextInt(1000000);
        generatedOtp = String.format("%06d", otpNumber);

        // Each field gets its own watcher with the same int argument and a reference to that
        // field.
        otpField1.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField1));
        otpField2.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField2));
        otpField3.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField3));
        otpField4.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField4));
        otpField5.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField5));
        otpField6.addTextChangedListener(new OtpTextWatcher(activity, 1, otpField6));

        sendOtpRequest();

        verifyButton.setOnClickListener(new ScreenClickListener(12, this));

        resendButton.setOnClickListener(new ActionClickListener(activity, 0, random));
    }

    public final void sendOtpRequest() {
        // Each call creates a new LoadingDialog and stores it in the field, so a resend replaces
        // the earlier reference.
        loader = new LoadingDialog(1, activity);
        loader.showLoading();

        RequestQueue queue = RequestQueues.newRequestQueue(this.getApplicationContext());

        ActionRequest otpRequest = new ActionRequest(activity, new OtpVerificationResponseHandler(activity), new OtpVerificationResponseHandler(activity));

        otpRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));

        queue.add(otpRequest);
    }

    /**
     * Joins the fields in order with no length check, so only the first two filled gives a
     * two-character string such as "12".
     */
    public final String getEnteredOtp() {
        return otpField1.getText().toString()
                + otpField2.getText().toString()
                + otpField3.getText().toString()
                + otpField4.getText().toString()
                + otpField5.getText().toString()
                + otpField6.getText().toString();
    }
}
