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
        Toast.makeText(noticeActivity, "Check your internet connection", 0).show();
    }

    @Override
    public void onResponse(String str) {
        NoticeActivity noticeActivity = this.activity;
        noticeActivity.loader.hideLoading();
        try {
            // A missing "notice" key gives an empty notice instead of an error.
            String optString = new JSONObject(str).optString("notice", "");
            if (Build.VERSION.SDK_INT >= 24) {
                noticeActivity.noticeText.setText(AppUtils.toSpanned(optString));
            } else {
                noticeActivity.noticeText.setText(Html.fromHtml(optString));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(noticeActivity, "Failed to load notice", 0).show();
        }
    }
}
