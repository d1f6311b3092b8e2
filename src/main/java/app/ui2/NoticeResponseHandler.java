/*
 * Receives the Volley result of the notice request for NoticeActivity and shows it as formatted
 * HTML in noticeText, or a toast on failure. Both paths hide the activity's loader first, so it
 * does not stay visible after a reply or an error.
 */
package app.ui2;

import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.zaltalio.starclub.NoticeActivity;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoticeResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final NoticeActivity activity;

    public NoticeResponseHandler(NoticeActivity noticeActivity) {
        this.activity = noticeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NoticeActivity noticeActivity = this.activity;
        noticeActivity.loader.hideLoading();
        Toast.makeText(noticeActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        NoticeActivity noticeActivity = this.activity;
        noticeActivity.loader.hideLoading();
        try {
            // A reply without a notice key shows empty text; a body that is not JSON throws and
            // ends in the catch, which shows the failure toast.
            String notice = new JSONObject(response).optString("notice", "");
            if (Build.VERSION.SDK_INT >= 24) {
                noticeActivity.noticeText.setText(AppUtils.toSpanned(notice));
            } else {
                noticeActivity.noticeText.setText(Html.fromHtml(notice));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(noticeActivity, "Failed to load notice", Toast.LENGTH_SHORT).show();
        }
    }
}
