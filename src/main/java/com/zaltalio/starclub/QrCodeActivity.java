/*
 * Shows a payment QR code and takes an amount and transaction id. onCreate sends one GET
 * StringRequest whose response and error both go to QrCodeImageResponseHandler. The back, share
 * and submit-payment buttons share QrCodeClickListener, told apart by its int argument. Views and
 * the URL are public so the handler and listener, which receive this activity, can reach them.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import app.ui2.QrCodeClickListener;
import app.ui2.QrCodeImageResponseHandler;
import app.ui2.RequestQueues;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;

public class QrCodeActivity extends BaseActivity {

    public Button shareButton;
    public EditText amountInput, txnIdInput;
    public Button submitPaymentButton;
    public ImageView qrImage;
    public String qrUrl;
    public LatoBold qrNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        shareButton = findViewById(R.id.share);
        qrImage = findViewById(R.id.qrImage);
        qrNameText = findViewById(R.id.qrName);
        amountInput = findViewById(R.id.amountInput);
        txnIdInput = findViewById(R.id.txnIdInput);
        submitPaymentButton = findViewById(R.id.submitPayment);

        qrUrl = "https://app.example/apiclient/" + getString(R.string.qrcode);

        // This queue uses the activity as its context.
        RequestQueue requestQueue = RequestQueues.newRequestQueue(this);
        // The same handler class fills both listener slots, so it implements both Volley
        // interfaces. The response body arrives as a String.
        StringRequest imageRequest = new StringRequest(Request.Method.GET, qrUrl,
                new QrCodeImageResponseHandler(this), new QrCodeImageResponseHandler(this));

        imageRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));

        // Volley delivers the result on the main thread after onCreate returns, so the views found
        // above are already set when the handler runs.
        requestQueue.add(imageRequest);

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new QrCodeClickListener(this, 0));

        shareButton.setOnClickListener(new QrCodeClickListener(this, 1));
        submitPaymentButton.setOnClickListener(new QrCodeClickListener(this, 2));
    }

}
