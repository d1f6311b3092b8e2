/*
 * Drives the login screen's buttons by action code. Code 0 opens the support URL and shows a toast
 * if that throws. The default code requests an OTP for the mobile number. Code 1 also requests an
 * OTP until otpVisible is set, and after that it checks a six-character OTP and sends it with the
 * mobile number and the stored otpRequestId. A new otpRequestId is generated before each OTP
 * request, so verification uses the ID from the latest request.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.LoginActivity;

import app.config.AppConfig;

public final class LoginClickListener implements View.OnClickListener {
	public final int action;
	public final LoginActivity activity;

	public LoginClickListener(LoginActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LoginActivity activity = this.activity;

		switch (action) {
			case 0:
				try {
					String supportUrl = AppConfig.getSupportUrl(activity.getApplicationContext());
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl));
					activity.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(activity, "Cannot open support", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				String mobile = activity.mobileField.getText().toString().trim();

				// Only the length is checked, after trimming the ends. "98765 43210" keeps its
				// inner space, counts 11 characters and is rejected.
				if (mobile.length() != 10) {
					activity.mobileField.setError("Enter valid mobile number");
				} else if (!activity.otpVisible) {
					activity.otpRequestId = LoginActivity.generateRandomId();
					activity.requestOtp(mobile);
				} else {
					String otp = activity.otpField.getText().toString().trim();

					if (otp.length() != 6) {
						activity.otpField.setError("Enter 6 digit OTP");
					} else {
						// The ID is read from the activity, where the preceding OTP request stored
						// it.
						String requestId = activity.otpRequestId;
						activity.loader = new LoadingDialog(1, activity);
						activity.loader.showLoading();

						Context ctx = activity.getApplicationContext();
						RequestQueue queue = RequestQueues.newRequestQueue(ctx);

						StringRequest request = new QrPaymentRequest(
							new ReplyHandler(activity, 10, requestId), 
							new LoginOtpHandler(activity, 0), 
							mobile, 
							otp, 
							requestId
						);

						// Uses a 15000 ms initial timeout, the default retry count and a backoff
						// multiplier of 1.
						request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
						queue.add(request);
					}
				}
				break;
			default:
				String number = activity.mobileField.getText().toString().trim();

				if (number.length() != 10) {
					activity.mobileField.setError("Enter valid mobile number");
				} else {
					activity.otpRequestId = LoginActivity.generateRandomId();
					activity.requestOtp(number);
				}
				break;
		}
	}
}
