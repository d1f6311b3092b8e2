/*
 * Loads a transaction list. onCreate shows a loading dialog and posts an ActionRequest, built with
 * integer 5, to a URL taken from a string resource. TransactionResponseHandler serves as both the
 * success and error listener and receives this activity, which exposes recyclerView and
 * progressDialog as public fields.
 */
package com.zaltalio.starclub;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;
import app.ui2.TransactionResponseHandler;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class TransactionActivity extends BaseActivity {

    public String transactionUrl;
    public RecyclerView recyclerView;
    public LoadingDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        recyclerView = findViewById(R.id.recyclerview);
        transactionUrl = "https://api.service.example/apiclient/" + getString(R.string.transaction);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(16,
                this));

        progressDialog = new LoadingDialog(1, TransactionActivity.this);
        // The dialog is shown before the request is queued, and this class never hides it.
        progressDialog.showLoading();
        RequestQueue
                requestQueue = RequestQueues.newRequestQueue(
                getApplicationContext());
        final StringRequest stringRequest = new
                ActionRequest(
                TransactionActivity.this,
                transactionUrl,
                new TransactionResponseHandler(this),
                new TransactionResponseHandler(this),
                5 );
        // Zero initial timeout, default retry count and a multiplier of 1.0, so retries do not
        // lengthen the timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }
}
