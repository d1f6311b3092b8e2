/*
 * Shows notification history as a web page loaded into an AdvancedWebView. It reuses the charts
 * layout and sets the title to "Notification". The loader is shown before loading starts and
 * hidden when the web view reports onPageFinished. A page error shows a short toast.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;


import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.ScreenClickListener;

public class NoticeHistory extends BaseActivity implements AdvancedWebView.Listener {

    public LoadingDialog loader;
    public AdvancedWebView webView;

    @Override
    public final void onPageError() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPageFinished() {
        loader.hideLoading();
    }

    @Override
    public final void onPageStarted(String url) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the chart screen, which is why the title is set in code
        // below.
        setContentView(R.layout.activity_charts);

        webView = findViewById(R.id.webview);
        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ScreenClickListener(11, this));

        LatoBold title = findViewById(R.id.gameName);
        title.setText("Notification");

        String historyUrl = "https://app.example/apiclient/" + getString(R.string.notice_history);

        loader = new LoadingDialog(1, this);
        // The loader must exist before loadUrl, because onPageFinished calls hideLoading on this
        // field.
        loader.showLoading();

        webView = findViewById(R.id.webview);
        // Registers this activity for the page callbacks above.
        webView.setListener(this, this);
        // Lets an https page load http sub-resources.
        webView.setMixedContentAllowed(true);
        webView.loadUrl(historyUrl);

    }
}
