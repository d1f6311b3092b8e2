package app.ui2;

import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.zaltalio.starclub.NoticeActivity;

import org.json.JSONObject;

import y1.k_2;
import y1.l_2;
import y1.m_2;

public final class NoticeResponseHandler implements l_2, k_2 {
    public final NoticeActivity activity;

    public NoticeResponseHandler(NoticeActivity noticeActivity) {
        this.activity = noticeActivity;
    }

    @Override
    public void c(m_2 volleyError) {
        NoticeActivity noticeActivity = this.activity;
        noticeActivity.loader.C();
        Toast.makeText(noticeActivity, "Check your internet connection", 0).show();
    }

    @Override
    public void d(String str) {
        NoticeActivity noticeActivity = this.activity;
        noticeActivity.loader.C();
        try {
            // A missing "notice" key gives an empty notice instead of an error.
            String optString = new JSONObject(str).optString("notice", "");
            if (Build.VERSION.SDK_INT >= 24) {
                noticeActivity.noticeText.setText(l0.f.e(optString));
            } else {
                noticeActivity.noticeText.setText(Html.fromHtml(optString));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(noticeActivity, "Failed to load notice", 0).show();
        }
    }
}
