/*
 * Shows the how-to-play screen. It binds a description text and four link rows, shows a loading
 * dialog, posts one ContentRequest for the page content and attaches click listeners. Every
 * listener and response-handler object is constructed with this activity.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalio.starclub.Utility.LatoNormal;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

import app.ui2.BaseActivity;
import app.ui2.ContentRequest;
import app.ui2.HowToPlayClickListener;
import app.ui2.HowToPlayResponseHandler;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;

public class HowToPlay extends BaseActivity {
    public LoadingDialog loader;
    public LinearLayout telegramLayout,whatsappLayout,youtubeLayout,callLayout;
    public LatoNormal descriptionText;
    public TextView youtubeLinkText,telegramLinkText,whatsappLinkText;
    public String contentUrl;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        descriptionText = findViewById(R.id.text);
        youtubeLinkText = findViewById(R.id.tvYoutueLink);
        telegramLinkText = findViewById(R.id.tvTelegramLink);
        telegramLayout = findViewById(R.id.llTelegramLink);
        whatsappLinkText = findViewById(R.id.tvWhatsappLink);
        whatsappLayout = findViewById(R.id.llWhatsappLink);
        youtubeLayout = findViewById(R.id.llYoutubeLink);
        callLayout = findViewById(R.id.llCallLink);
        // Without LinkMovementMethod, link spans in the description are drawn but do not react to
        // taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        contentUrl="https://service.example/apiclient/"+ getString(R.string.content);
        // HowToPlayClickListener instances differ only by their integer: 0 for back here, and 1 to
        // 4 below for the Telegram, WhatsApp, YouTube and call rows.
        findViewById(R.id.back).setOnClickListener(new HowToPlayClickListener(this, 0));
        // The dialog is shown before the request is queued so it covers the whole wait.
        loader = new LoadingDialog(1, HowToPlay.this);
        loader.showLoading();
        final RequestQueue queue = RequestQueues.newRequestQueue(this.getApplicationContext());
        StringRequest request = new ContentRequest(Request.Method.POST, contentUrl,
                new HowToPlayResponseHandler(this),
                new HowToPlayResponseHandler(this),
                1);
        // Initial timeout is 0 ms with backoff multiplier 1, so the retry allowed by
        // DEFAULT_MAX_RETRIES keeps the same value: 0 + 0 × 1 = 0.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        queue.add(request);
        telegramLayout.setOnClickListener(new HowToPlayClickListener(this, 1));
        whatsappLayout.setOnClickListener(new HowToPlayClickListener(this, 2));
        youtubeLayout.setOnClickListener(new HowToPlayClickListener(this, 3));
        callLayout.setOnClickListener(new HowToPlayClickListener(this, 4));
    }
}
