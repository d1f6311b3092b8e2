/*
 * Chart list screen. onCreate binds the list and the search box, shows a loading dialog and queues
 * one Volley request to an address built from a string resource. The chartNames and chartValues
 * lists start empty here. The search box gets an AmountTextWatcher built with this activity.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui2.ActionRequest;
import app.ui2.AmountTextWatcher;
import app.ui2.BaseActivity;
import app.ui2.ChartCallback;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class ChartMenuActivity extends BaseActivity {

    // =================================
    // URL Used For HTTP Request
    // =================================
    public String url;

    public RecyclerView recyclerView;

    // ===========================
    // SEARCH TEXT INPUT REFERENCE
    // ===========================
    public EditText searchInput;

    public final ArrayList chartNames = new ArrayList();
    public final ArrayList chartValues = new ArrayList();

    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_menu);

        this.recyclerView = findViewById(R.id.recyclerview);
        this.searchInput = findViewById(R.id.search);

        // The path after the fixed prefix comes from the charts string resource, so changing that
        // resource changes which endpoint is called.
        url = "https://backend.example/apiclient/" + getString(R.string.charts);

        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(5, this));

        loader = new LoadingDialog(1, this);

        loader.showLoading();

        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        // Two separate ChartCallback objects, each holding this activity, are passed as the two
        // handlers of the request.
        StringRequest chartRequest = new ActionRequest(this, url,
                new ChartCallback(this),
                new ChartCallback(this),
                0);
        // The initial timeout is 0 ms with multiplier 1, so any retry timeout Volley computes also
        // stays 0.
        chartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        requestQueue.add(chartRequest);

        // The watcher is attached after the request is queued, so typing can start while the
        // dialog is still up.
        searchInput.addTextChangedListener(
                new AmountTextWatcher(this, 2));
    }
}
