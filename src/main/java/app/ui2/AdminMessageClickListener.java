/*
 * Handles taps on the admin message screen, with one listener per button selected by the action
 * code given at construction. Codes 0 to 2 go back or hand off to other apps through intents. Any
 * other code first checks that the message field is not empty. It then shows a LoadingDialog
 * stored on the activity and queues an AdminMessageRequest with two AdminMessageCallback
 * instances, codes 2 and 3.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.AdminMessageActivity;

import app.config.AppConfig;

/**
 * action 0 presses Back, 1 opens support, and 2 dials the stored WhatsApp number. Any other value
 * sends the message.
 */
public final class AdminMessageClickListener implements View.OnClickListener {
	public final int action;
	public final AdminMessageActivity activity;

	public AdminMessageClickListener(AdminMessageActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final AdminMessageActivity activity = this.activity;

		switch (action) {
			case 0:
				activity.getOnBackPressedDispatcher().onBackPressed();
				break;
			case 1: {
				Intent supportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getSupportUrl(activity.getApplicationContext())));
				activity.startActivity(supportIntent);
				break;
			}
			case 2: {
				// If the "whatsapp" key is missing, the empty default opens the dialer with no
				// number filled in.
				String contactNumber = activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("whatsapp", "");
				Intent whatsappIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactNumber, null));
				activity.startActivity(whatsappIntent);
				break;
			}
			default: {
				// An empty message sends nothing and shows no error.
				if (activity.messageInput.getText().toString().isEmpty()) {
					break;
				}

				activity.loader = new LoadingDialog(1, activity);
				activity.loader.showLoading();

				RequestQueue queue = RequestQueues.newRequestQueue(activity.getApplicationContext());

				StringRequest request = new AdminMessageRequest(
					activity, 
					activity.sendUrl, 
					new AdminMessageCallback(activity, 2), 
					new AdminMessageCallback(activity, 3), 
					0
				);

				// Uses an initial timeout of 0 ms, Volley's default retry count and a backoff
				// multiplier of 1.
				request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
				queue.add(request);
				break;
			}
		}
	}
}
