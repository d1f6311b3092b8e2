package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltalio.starclub.UpiActivity;

/**
 * WebView client of the UPI deposit page (mode 1): a upi: link is handed to the screen, which
 * opens it in a UPI app; other links load in the page.
 */
public final class UpiWebViewClient extends WebViewClient {
    public final UpiActivity activity;
    public final int mode;

    public UpiWebViewClient(UpiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("upi:")) {
            activity.paymentUrl = url;
            activity.openPaymentPage();
            return true;
        }
        return false;
    }
}
