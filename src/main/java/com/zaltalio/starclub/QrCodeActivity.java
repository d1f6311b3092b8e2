package com.zaltalio.starclub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import app.ui2.QrCodeClickListener;
import app.ui2.QrCodeImageResponseHandler;

import y1.e_2;
import y1.j_2;

import z1.f;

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

        j_2 requestQueue = c_2.m(this);
        f imageRequest = new f(0, qrUrl,
                new QrCodeImageResponseHandler(this), new QrCodeImageResponseHandler(this));

        imageRequest.x = new e_2(0, 1.0F);

        requestQueue.a(imageRequest);

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new QrCodeClickListener(this, 0));

        shareButton.setOnClickListener(new QrCodeClickListener(this, 1));
        submitPaymentButton.setOnClickListener(new QrCodeClickListener(this, 2));
    }

}
