/*
 * Handles two buttons of the withdraw history screen. Action 0 closes the activity, and any other
 * value opens the support URL from AppConfig.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaltalio.starclub.WithdrawHistoryActivity;

import app.config.AppConfig;

public final class WithdrawHistoryClickListener implements View.OnClickListener {
	public final int action;
	public final WithdrawHistoryActivity activity;

	public WithdrawHistoryClickListener(WithdrawHistoryActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final WithdrawHistoryActivity activity = this.activity;

		switch (action) {
			case 0:
				activity.finish();
				break;

			default: {
				Intent supportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getSupportUrl(activity.getApplicationContext())));
				activity.startActivity(supportIntent);
				break;
			}
		}
	}
}
