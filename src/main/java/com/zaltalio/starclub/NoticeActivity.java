/*
 * Shows a server-provided notice. onCreate shows the loader, then queues one POST ContentRequest
 * that uses NoticeResponseHandler as both success and error handler. The loader and text view are
 * public fields so the handler, which receives this activity, can reach them.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.zaltalio.starclub.Utility.LatoNormal;

import app.ui2.BaseActivity;
import app.ui2.ContentRequest;
import app.ui2.LoadingDialog;
import app.ui2.NoticeResponseHandler;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class NoticeActivity extends BaseActivity {

    public LoadingDialog loader;
    public RequestQueue requestQueue;
    public LatoNormal noticeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        noticeText = findViewById(R.id.text);
        // LinkMovementMethod makes link spans in the loaded text respond to taps.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        loader = new LoadingDialog(1, this);
        // A new request queue is created each time the screen is created.
        requestQueue = RequestQueues.newRequestQueue(getApplicationContext());

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ScreenClickListener(9, this));

        // The loader is shown before the request is queued, so it is visible while the response is
        // pending.
        loader.showLoading();

        String contentUrl = "https://app.example/apiclient/" + getString(R.string.content);
        ContentRequest request = new ContentRequest(Request.Method.POST, contentUrl,
                new NoticeResponseHandler(this), new NoticeResponseHandler(this), 2);
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));
        requestQueue.add(request);
    }

}
