/*
 * Runs a payment flow. onCreate sets up a JavaScript-enabled web view, builds a 16-character order
 * reference, reads the amount from the intent and the mobile number from preferences, and posts a
 * create-order UpiRequest. Page scripts can call into PaymentBridge under the name Interface.
 * openPaymentPage hands a upi: URL to an installed app when one resolves and otherwise loads the
 * URL in the web view. The launchedUpiApp and paymentDone flags link that hand-off to onResume,
 * which schedules a delayed task once per return, while checkPaymentStatus posts a separate status
 * request.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import im.delight.android.webview.AdvancedWebView;

import java.security.SecureRandom;

import web.UpiWebViewClient;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.PaymentBridge;
import app.ui2.PostedTask;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;
import app.ui2.UpiPaymentResponseHandler;
import app.ui2.UpiRequest;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class UpiActivity extends BaseActivity implements AdvancedWebView.Listener {
    public LoadingDialog progressDialog;
    public UpiActivity activity;
    public AdvancedWebView webView;
    public String createOrderUrl, checkStatusUrl;
    public final String logTag = "UpiActivity";
    public final String qrTag = "QrCode";

    public String orderRef, amount, mobile;
    public static final SecureRandom secureRandom = new SecureRandom();
    private static final String base62chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /**
     * Set just before an external app is started. onResume clears it, so the delayed task is
     * scheduled at most once per launch.
     */
    public boolean launchedUpiApp = false;
    /**
     * While this is true, returning to the screen schedules nothing.
     */
    public boolean paymentDone = false;
    public String paymentUrl = "";

    @Override
    public final void onPageStarted(String url) {

    }
    @Override
    public final void onPageFinished() {
        try {
            // Guarded so that a finish event with no dialog, or a failure while hiding it, does
            // not crash the screen.
            if (progressDialog != null) progressDialog.hideLoading();
        } catch (final Exception e) {
        }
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

        createOrderUrl = "https://api.service.example/apiclient/" + getString(R.string.create_order_imdb);
        checkStatusUrl = "https://api.service.example/apiclient/" + getString(R.string.check_status_imdb);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(17,
                this));

        activity = UpiActivity.this;

        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportMultipleWindows(true);

            webView.setWebChromeClient(new WebChromeClient());

            // Scripts in the page reach PaymentBridge as window.Interface from the next page load
            // on, which is why it is registered before any URL is loaded.
            webView.addJavascriptInterface(new PaymentBridge(this), "Interface");
            webView.setWebViewClient(new UpiWebViewClient(UpiActivity.this, 1));
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e(logTag, "initWebView error: " + e.getMessage());
        }
        webView.setListener(this, this);
        webView.setMixedContentAllowed(false);

        amount = getIntent().getStringExtra("amount");
        // Falls back to "0" when no mobile number is stored.
        mobile = getSharedPreferences("matka",
                Context.MODE_PRIVATE).getString("mobile", "0");

        final StringBuilder sb = new StringBuilder(16);
        // Each pick indexes the 62-character alphabet uniformly, so 16 picks give 62^16 possible
        // references, about 4.8 × 10^28.
        for (int i = 0; i < 16; i++) {
            sb.append(base62chars.charAt(secureRandom.nextInt(base62chars.length())));
        }
        orderRef = sb.toString();

        progressDialog = new LoadingDialog(1, UpiActivity.this);
        progressDialog.showLoading();
        final RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        final StringRequest stringRequest = new UpiRequest(
                UpiActivity.this, createOrderUrl, new UpiPaymentResponseHandler(this, 2), new UpiPaymentResponseHandler(this, 3), 0 );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Only a return from a launched app with payment not yet done qualifies. The flag is
            // reset first so a second resume does not schedule again.
            if (launchedUpiApp && !paymentDone) {
                launchedUpiApp = false;
                // Handler() binds to the calling thread's looper, which is the main thread here,
                // and runs the task 800 ms later.
                new Handler().postDelayed(
                        new PostedTask(21,
                                UpiActivity.this),
                        800 );
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    public final void checkPaymentStatus() {
        final RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        final StringRequest stringRequest = new UpiRequest(UpiActivity.this,
                checkStatusUrl, new UpiPaymentResponseHandler(this, 0), new UpiPaymentResponseHandler(this, 1), 1);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }
    public final boolean isIntentHandled(final Intent intent) {
        try {
            // resolveActivity returns null when no installed activity accepts the intent.
            return intent.resolveActivity(getPackageManager()) != null;
        } catch (final Exception e) {
            return false;
        }
    }
    public final void openPaymentPage() {
        if (paymentUrl == null || paymentUrl.isEmpty()) {
            Toast.makeText(activity, "Invalid Payment URL", Toast.LENGTH_SHORT).show();
            return;
        }
        if (paymentUrl.startsWith("upi:")) {
            try {
                final Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl));
                if (isIntentHandled(upiIntent)) {
                    // The flag is set before startActivity so that the onResume following the
                    // return from that app sees it.
                    launchedUpiApp = true;
                    startActivity(upiIntent);
                    return;
                } else {
                    Toast.makeText(this, "No UPI app found. Opening web payment page.", Toast.LENGTH_SHORT).show();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for non-upi URLs, when no app resolves, or when launching throws, and the web
        // view then gets the same URL.
        webView.loadUrl(paymentUrl);
    }
}
