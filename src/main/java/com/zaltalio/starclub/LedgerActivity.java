/*
 * Shows the user's transaction history in a web view. onCreate reads the mobile number that
 * MainActivity also reads from the "matka" preferences, URL-encodes it into the page query and
 * loads the page while a loading dialog shows. This activity is the web view's listener, so
 * onPageFinished hides the dialog and onPageError shows a toast.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;


import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.ScreenClickListener;

public class LedgerActivity extends BaseActivity implements AdvancedWebView.Listener {
    public AdvancedWebView webView;
    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);

        webView = findViewById(R.id.webview);
        webView.setListener(this, this);
        // Lets plain-http resources referenced by the https page load.
        webView.setMixedContentAllowed(true);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(8, this));
        ((LatoBold) findViewById(R.id.gameName)).setText("Transaction History");
        loader = new LoadingDialog(1, this);
        loader.showLoading();
        SharedPreferences prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        String mobile = prefs.getString("mobile", "");
        // trim() makes a value of only spaces count as missing, just like the empty default.
        if (mobile.trim().isEmpty()) {
            Toast.makeText(this, "Mobile not found", Toast.LENGTH_SHORT).show();
            loader.hideLoading();
            // finish() does not end onCreate, so the return keeps the page from loading without a
            // number.
            finish();
            return;
        }

        String encodedMobile = mobile;
        try {
            // Escapes reserved characters, so "+91 98" becomes "%2B91+98" and a leading plus is
            // not read back as a space.
            encodedMobile = URLEncoder.encode(mobile, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Fall back to the raw number
        }
        String url = "https://service.example/apiclient/ledger_history.php?mobile=" + encodedMobile;

        Log.d("LedgerActivity", "Loading URL: " + url);
        webView.loadUrl(url);
    }

    @Override public final void onPageStarted(String url) {
    }

    @Override public final void onPageError() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override public final void onPageFinished() {
        // Hides the dialog shown in onCreate once the page has loaded.
        if (loader != null) loader.hideLoading();
    }
}
