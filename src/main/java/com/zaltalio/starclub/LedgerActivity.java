package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.datepicker.n_2;
import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import web.PaymentCallback;

import app.ui2.BaseActivity;

public class LedgerActivity extends BaseActivity implements PaymentCallback {
    public AdvancedWebView webView;
    public b4_2 loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);

        webView = findViewById(R.id.webview);
        webView.b(this, this);
        webView.setMixedContentAllowed(true);

        findViewById(R.id.back).setOnClickListener(new n_2(8, this));
        ((LatoBold) findViewById(R.id.gameName)).setText("Transaction History");
        loader = new b4_2(1, this);
        loader.K();
        SharedPreferences prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        String mobile = prefs.getString("mobile", "");
        if (mobile.trim().isEmpty()) {
            Toast.makeText(this, "Mobile not found", Toast.LENGTH_SHORT).show();
            loader.C();
            finish();
            return;
        }

        String encodedMobile = mobile;
        try {
            encodedMobile = URLEncoder.encode(mobile, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Fall back to the raw number
        }
        String url = "https://service.example/apiclient/ledger_history.php?mobile=" + encodedMobile;

        Log.d("LedgerActivity", "Loading URL: " + url);
        webView.loadUrl(url);
    }

    @Override public final void onPageStarted(String result) {
    }

    @Override public final void onPageError() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override public final void onPageFinished() {
        if (loader != null) loader.C();
    }
}
