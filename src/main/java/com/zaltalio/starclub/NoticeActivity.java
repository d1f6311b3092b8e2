package com.zaltalio.starclub;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.datepicker.n_2;
import com.zaltalio.starclub.Utility.LatoNormal;

import app.ui2.BaseActivity;
import app.ui2.ContentRequest;
import app.ui2.NoticeResponseHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

public class NoticeActivity extends BaseActivity {

    public b4_2 loader;
    public RequestQueue requestQueue;
    public LatoNormal noticeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        noticeText = findViewById(R.id.text);
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        loader = new b4_2(1, this);
        requestQueue = c_2.m(getApplicationContext());

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new n_2(9, this));

        loader.K();

        String contentUrl = "https://app.example/apiclient/" + getString(R.string.content);
        ContentRequest request = new ContentRequest(1, contentUrl,
                new NoticeResponseHandler(this), new NoticeResponseHandler(this), 2);
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));
        requestQueue.add(request);
    }

}
