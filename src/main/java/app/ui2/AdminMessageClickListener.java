package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.measurement.b4_2;
import com.zaltalio.starclub.AdminMessageActivity;

import app.util.AppConfig;

/**
 * action 0 calls l().b(), 1 opens support, and 2 dials the stored WhatsApp number. Any other value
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
				activity.l().b();
				break;
			case 1: {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getSupportUrl(activity.getApplicationContext())));
				activity.startActivity(i);
				break;
			}
			case 2: {
				String contactNumber = activity.getSharedPreferences("matka", 0).getString("whatsapp", null);
				Intent whatsappIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactNumber, null));
				activity.startActivity(whatsappIntent);
				break;
			}
			default: {
				// Nothing is sent for empty input. The text is not trimmed, so whitespace-only
				// input passes this check.
				if (activity.messageInput.getText().toString().isEmpty()) {
					break;
				}

				// Stored on the activity, replacing any earlier loader.
				activity.loader = new b4_2(1, activity);
				activity.loader.K();

				y1.j_2 queue = com.bumptech.glide.c_2.m(activity.getApplicationContext());

				// Handler mode 2 receives the response and mode 3 the error.
				z1.f request = new AdminMessageRequest(
					activity, 
					activity.messageText, 
					new AdminMessageResponseHandler(activity, 2), 
					new AdminMessageResponseHandler(activity, 3), 
					0
				);

				request.x = new y1.e_2(0, 1.0f);
				queue.a(request);
				break;
			}
		}
	}
}
