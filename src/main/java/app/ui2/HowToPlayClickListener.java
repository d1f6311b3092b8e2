/*
 * Routes taps on the how-to-play screen by action code. Code 0 closes the activity. Codes 1 and 3
 * open links saved in the "matka" preferences under "telegram_details" and "youtube". Code 2 opens
 * the support URL, and any other code opens the dialer with the saved "whatsapp" number.
 * Preferences are read at tap time, so values saved after the listener is built are still used.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import com.zaltalio.starclub.HowToPlay;

public final class HowToPlayClickListener implements View.OnClickListener {
	public final int action;
	public final HowToPlay activity;

	public HowToPlayClickListener(HowToPlay activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final HowToPlay activity = this.activity;

		switch (action) {
			case 0:
				activity.finish();
				break;
			case 1: {
				Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
						activity.getSharedPreferences("matka", 0).getString("telegram_details", "")));
				activity.startActivity(telegramIntent);
				break;
			}
			case 2: {
				Intent presentProcess = new Intent(Intent.ACTION_VIEW, Uri.parse(
						AppConfig.getSupportUrl(activity.getApplicationContext())));
				activity.startActivity(presentProcess);
				break;
			}
			case 3: {
				Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
						activity.getSharedPreferences("matka", 0).getString("youtube", null)));
				activity.startActivity(youtubeIntent);
				break;
			}
			default: {
				String contactNumber = activity.getSharedPreferences("matka", 0).getString("whatsapp", "");
				Intent whatsappIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactNumber, null));
				activity.startActivity(whatsappIntent);
				break;
			}
		}
	}
}
