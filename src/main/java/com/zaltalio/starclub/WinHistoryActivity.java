/*
 * Loads a ledger list. onCreate shows a loading dialog and posts an ActionRequest, built with
 * integer 6, to a URL taken from a string resource. WinHistoryCallbacks serves as both the success
 * and error listener and receives the activity itself. recyclerView, noDataImage and
 * progressDialog are public fields of this activity.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;
import app.ui2.WinHistoryCallbacks;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class WinHistoryActivity extends BaseActivity {

    public String ledgerUrl;
    public RecyclerView recyclerView;
    public ImageView noDataImage;
    public LoadingDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);
        recyclerView = findViewById(R.id.recyclerview);
        noDataImage = findViewById(R.id.no_data_image);

        ledgerUrl = "https://api.service.example/apiclient/" + getString(R.string.ledger);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(19,
                this));

        progressDialog = new LoadingDialog(1, WinHistoryActivity.this);
        // The dialog is shown before the request is queued, and this class never hides it.
        progressDialog.showLoading();
        RequestQueue
                requestQueue = RequestQueues.newRequestQueue(
                getApplicationContext());
        final StringRequest stringRequest = new
                ActionRequest(
                WinHistoryActivity.this,
                ledgerUrl,
                new WinHistoryCallbacks(this),
                new WinHistoryCallbacks(this),
                6 );
        // Zero initial timeout, default retry count and a constant timeout between retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }
}
