/*
 * Payment screen that creates an order through a UpiPaymentRequest and then opens the payment URL.
 * onCreate enables JavaScript, registers PaymentJsBridge under the name Interface, reads the
 * amount from the intent and the mobile number from preferences, and builds a random 16-character
 * order reference. It then posts the create-order request with UpiPaymentCallback instances tagged
 * 2 and 3. openPaymentUrl sends a upi: URL straight to an external app and any other URL to the
 * web view, and does not record whether an app was launched.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import im.delight.android.webview.AdvancedWebView;

import java.security.SecureRandom;


import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.PaymentJsBridge;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;
import app.ui2.UpiPaymentCallback;
import app.ui2.UpiPaymentRequest;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class UpiPaymentActivity extends BaseActivity implements AdvancedWebView.Listener {
    public LoadingDialog progressDialog;
    public UpiPaymentActivity context;
    public AdvancedWebView webView;
    public String createOrderUrl, checkStatusUrl;
    public final String logTag = "UpiPaymentActivity";
    public final String qrTag = "QrCodeActivity";

    public String orderRef, amount, mobile, lastUrl;
    public static final SecureRandom secureRandom = new SecureRandom();
    private static final String base62chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public String paymentUrl = "";

    @Override
    public final void onPageStarted(String url) {
    }

    @Override
    public final void onPageFinished() {
        // progressDialog is created in onCreate before any page is loaded, so it is already set
        // when this callback fires.
        progressDialog.hideLoading();
    }

    @Override
    public final void onPageError() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);

        webView = findViewById(R.id.webview);

        createOrderUrl = "https://api.service.example/apiclient/" + getString(R.string.create_order);
        checkStatusUrl = "https://api.service.example/apiclient/" + getString(R.string.check_status);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(18,
                this));

        context = UpiPaymentActivity.this;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());

        // Scripts in the page reach PaymentJsBridge as window.Interface from the next page load
        // on.
        webView.addJavascriptInterface(new PaymentJsBridge(this), "Interface");

        (webView = findViewById(R.id.webview)).setListener(this, this);
        webView.setMixedContentAllowed(false);

        amount = getIntent().getStringExtra("amount");
        mobile = getSharedPreferences("matka",
                Context.MODE_PRIVATE).getString("mobile", "0");

        final StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each of the 16 picks indexes the 62-character alphabet with a uniform value from 0
            // to 61.
            sb.append(base62chars.charAt(secureRandom.nextInt(base62chars.length())));
        }
        orderRef = sb.toString();

        progressDialog = new LoadingDialog(1, UpiPaymentActivity.this);
        progressDialog.showLoading();
        final RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        final StringRequest stringRequest = new UpiPaymentRequest(
                UpiPaymentActivity.this, createOrderUrl, new UpiPaymentCallback(this, 2), new UpiPaymentCallback(this, 3), 0 );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }

    public final void openPaymentUrl() {
        // A null or empty URL only shows a toast and returns.
        if (paymentUrl == null || paymentUrl.isEmpty()) {
            Toast.makeText(context, "Invalid Payment URL", Toast.LENGTH_SHORT).show();
            return;
        }
        if (paymentUrl.startsWith("upi:")) {
            // ACTION_VIEW on a upi: URI lets the system choose an app registered for that scheme.
            final Intent upiIntent = new Intent(Intent.ACTION_VIEW);
            upiIntent.setData(Uri.parse(paymentUrl));
            startActivity(upiIntent);
        } else {
            webView.loadUrl(paymentUrl);
        }
    }
}
