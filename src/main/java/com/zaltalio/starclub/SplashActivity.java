/*
 * Startup screen that posts a configuration request and then routes the user onward. The POST uses
 * SplashCallback for both the success and error listener, built with 0 and 1.
 * navigateToHomeOrLogin and navigateToHome both read the stored mobile number: they open
 * LoginActivity when it is null or empty and MainActivity otherwise. Both then finish the splash,
 * and prefs must be set in onCreate before either runs.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui2.BaseActivity;
import app.ui2.RequestQueues;
import app.ui2.SplashCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class SplashActivity extends BaseActivity {

	public String configUrl;
	public SharedPreferences prefs;
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
		configUrl = "https://api.service.example/apiclient/" + getString(R.string.getconfig);
		RequestQueue requestQueue = RequestQueues.newRequestQueue(this.getApplicationContext());
		final StringRequest request = new StringRequest(Request.Method.POST, configUrl,
				new SplashCallback(SplashActivity.this, 0), new SplashCallback(SplashActivity.this, 1));
		// Zero initial timeout, Volley's default retry count and no growth of the timeout between
		// retries.
		request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		requestQueue.add(request);
	}
	public final void navigateToHomeOrLogin(){
		final String mobile = prefs.getString("mobile", null);
		if (mobile == null || mobile.isEmpty()) {
			// not logged in, go to login
			final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			// CLEAR_TOP drops any activities above an existing instance of the target, and
			// finish() removes the splash so Back does not return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	public final void navigateToHome(){
		final String mobile = prefs.getString("mobile", null);
			// This method uses the same branch and flags as navigateToHomeOrLogin, and an empty
			// string counts as logged out just like null.
			if (mobile == null || mobile.isEmpty()) {
				// not logged in, go to login
				final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
	}
}
