/*
 * Receives the Volley reply for the how-to-play content. It fills four text views of HowToPlay
 * from the JSON fields howtoplay, youtube, telegram and whatsapp, each rendered from HTML. The
 * success and error paths both call hideLoading on the activity's loader, so the loader must be
 * set before the request is queued. A failed request or unparseable JSON shows a short toast.
 */
package app.ui2;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.HowToPlay;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public final class HowToPlayResponseHandler implements Listener<String>, ErrorListener {
	public final HowToPlay activity;

	public HowToPlayResponseHandler(HowToPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		final HowToPlay activity = this.activity;

		error.printStackTrace();
		activity.loader.hideLoading();
		Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response) {
		Log.e("edsa", "efsdc" + response);

		final HowToPlay activity = this.activity;
		activity.loader.hideLoading();

		try {
			JSONObject json = new JSONObject(response);

			// API 24 and later go through AppUtils.toSpanned, while older versions use the
			// single-argument Html.fromHtml.
			if (Build.VERSION.SDK_INT >= 24) {
				// getString throws when a key is missing. Views already updated keep their new
				// text, and the rest keep their old text.
				activity.descriptionText.setText(AppUtils.toSpanned(json.getString("howtoplay")));
				activity.youtubeLinkText.setText(AppUtils.toSpanned(json.getString("youtube")));
				activity.telegramLinkText.setText(AppUtils.toSpanned(json.getString("telegram")));
				activity.whatsappLinkText.setText(AppUtils.toSpanned(json.getString("whatsapp")));
			} else {
				activity.descriptionText.setText(Html.fromHtml(json.getString("howtoplay")));
				activity.youtubeLinkText.setText(Html.fromHtml(json.getString("youtube")));
				activity.telegramLinkText.setText(Html.fromHtml(json.getString("telegram")));
				activity.whatsappLinkText.setText(Html.fromHtml(json.getString("whatsapp")));
			}
		} catch (JSONException error) {
			error.printStackTrace();
			activity.loader.hideLoading();
			Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
		}
	}
}
