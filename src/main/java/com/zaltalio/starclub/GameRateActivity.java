/*
 * Displays the game payout rates: onCreate binds seven rate text views, shows a loading dialog and
 * posts one request to the rate endpoint. The same GameRateCallback class serves as both the
 * success and the error listener, each built with this activity, and the text views are public
 * fields.
 */
package com.zaltalio.starclub;

import android.os.Bundle;

import com.zaltalio.starclub.Utility.LatoNormal;

import app.ui2.BaseActivity;
import app.ui2.ContentRequest;
import app.ui2.GameRateCallback;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;
import app.ui2.ScreenClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class GameRateActivity extends BaseActivity {
    public LatoNormal singleRate;
    public LatoNormal doubleRate;
    public LatoNormal singlePattiRate;
    public LatoNormal doublePattiRate;
    public LatoNormal triplePattiRate;
    public LatoNormal halfSangamRate;
    public LatoNormal fullSangamRate;
    public LoadingDialog progressDialog;
    public String rateUrl;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate);
        LatoNormal titleText = findViewById(R.id.text);
        singleRate = findViewById(R.id.single);
        doubleRate = findViewById(R.id.doublegame);
        singlePattiRate = findViewById(R.id.singlepatti);
        doublePattiRate = findViewById(R.id.doublepatti);
        triplePattiRate = findViewById(R.id.tripepatti);
        halfSangamRate = findViewById(R.id.halfsangam);
        fullSangamRate = findViewById(R.id.fullsangam);
        rateUrl = "https://api.example/apiclient/" + getString(R.string.rate);
        findViewById(R.id.back).setOnClickListener(new ScreenClickListener(7, this));
        // The loader is shown before the request is queued so it covers the whole fetch.
        progressDialog = new LoadingDialog(1, this);
        progressDialog.showLoading();
        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        StringRequest rateRequest = new ContentRequest(Request.Method.POST, rateUrl, new GameRateCallback(this), new GameRateCallback(this), 0);
        // A backoff multiplier of 1 keeps each retry's timeout equal to the first.
        rateRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        requestQueue.add(rateRequest);
    }
}
