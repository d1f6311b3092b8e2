package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.datepicker.n_2;
import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import app.ui2.BaseActivity;
import web.PaymentCallback;

/**
 * Shows the result chart page in a WebView. The progress dialog opened in onCreate is closed when
 * the page finishes.
 */
public class ResultActivity extends BaseActivity implements
        PaymentCallback {
    public static final int ZERO = 0;
    public AdvancedWebView resultWebView;
    public b4_2 progressDialog;
    @Override
    public final void onPageStarted(String str) {
    }
    @Override
    public final void onPageFinished() {
        // Depends on onCreate assigning progressDialog before loadUrl starts any page load.
        progressDialog.C();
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
        findViewById(R.id.back).setOnClickListener(new n_2(15,
                this));
        ((LatoBold) findViewById(R.id.gameName)).setText("Chart");
        String resultUrl = "https://api.service.example/apiclient/" + getString(R.string.result_chart);
        progressDialog = new b4_2(1, ResultActivity.this);
        progressDialog.K();
        resultWebView = (AdvancedWebView) findViewById(R.id.webview);
        resultWebView.b(this, this);
        // Mixed content is allowed here, while both UPI screens set it to false.
        resultWebView.setMixedContentAllowed(true);
        resultWebView.loadUrl(resultUrl);
    }
}
