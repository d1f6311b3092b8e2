/*
 * Loads a chart page into a WebView and keeps a loading dialog over it. The activity is its own
 * page listener, so page events either hide the dialog or report an error.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.Toast;

import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;

/**
 * Shows the chart page named by the "href" extra in a WebView. The progress dialog opened in
 * onCreate is closed when the page finishes.
 */
public class ChartActivity extends BaseActivity implements AdvancedWebView.Listener {
    public AdvancedWebView chartWebView;
    public LoadingDialog progressDialog;

    @Override
    public final void onPageStarted(String url) {
    }

    @Override
    public final void onPageFinished() {
        progressDialog.hideLoading();
    }

    @Override
    public final void onPageError() {
        // Only shows a toast; nothing on this path hides the dialog.
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        chartWebView = findViewById(R.id.webview);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((LatoBold) findViewById(R.id.gameName)).setText("Chart");
        // The dialog is created and shown before the page loads, so it is already set when
        // onPageFinished runs.
        progressDialog = new LoadingDialog(1, ChartActivity.this);
        progressDialog.showLoading();
        // The listener is registered before loadUrl so that the first page's events reach this
        // activity.
        chartWebView.setListener(this, this);
        // Lets http resources load inside an https page.
        chartWebView.setMixedContentAllowed(true);
        chartWebView.loadUrl(getIntent().getStringExtra("href"));
    }
}
