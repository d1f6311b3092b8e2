/*
 * Displays a chart page in an AdvancedWebView. onCreate shows a loading dialog, registers this
 * activity as the page listener and loads a URL built from a string resource. The dialog is hidden
 * only when onPageFinished fires, and onPageError only shows a toast.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.Toast;

import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.ScreenClickListener;

public class ResultActivity extends BaseActivity implements
        AdvancedWebView.Listener {
    public AdvancedWebView resultWebView;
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
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        resultWebView = findViewById(R.id.webview);
        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(15,
                this));
        ((LatoBold) findViewById(R.id.gameName)).setText("Chart");
        String resultUrl = "https://api.service.example/apiclient/" + getString(R.string.result_chart);
        progressDialog = new LoadingDialog(1, ResultActivity.this);
        progressDialog.showLoading();
        resultWebView = findViewById(R.id.webview);
        // The listener must be set before loadUrl so that the finish callback that hides the
        // dialog is received.
        resultWebView.setListener(this, this);
        // Lets the page load plain HTTP resources inside an HTTPS page.
        resultWebView.setMixedContentAllowed(true);
        resultWebView.loadUrl(resultUrl);
    }
}
