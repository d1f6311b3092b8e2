/*
 * Shows a screen for payout details. onCreate binds the back card, the input fields and the submit
 * button, and hands the two clicks to WithdrawDetailsClickListener instances with codes 0 and 1.
 * Loading happens in onResume, which shows a LoadingDialog and queues a BankDetailsRequest whose
 * results go to BankDetailsListener instances with codes 0 and 1.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.zaltalio.starclub.Utility.LatoBold;

import app.ui2.BaseActivity;
import ui.BankDetailsListener;
import app.ui2.BankDetailsRequest;
import app.ui2.LoadingDialog;
import app.ui2.RequestQueues;
import app.ui2.WithdrawDetailsClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;

public class WithdrawDetails extends BaseActivity {

    public CardView backCard;
    public EditText mobileField, accountNumberField, emailField;
    public EditText phonePeField, paytmField, gpayField;
    public LatoBold submitButton;
    public SharedPreferences prefs;
    /**
     * Replaced by a new dialog on each resume, so this holds only the latest one.
     */
    public LoadingDialog loadingHelper;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_details);

        // Uses the same "matka" preferences file as the other withdrawal screens.
        prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        
        backCard = findViewById(R.id.back);
        accountNumberField = findViewById(R.id.acno);
        emailField = findViewById(R.id.email);
        mobileField = findViewById(R.id.mobile);
        phonePeField = findViewById(R.id.phonepe);
        gpayField = findViewById(R.id.gpay);
        paytmField = findViewById(R.id.paytm);
        submitButton = findViewById(R.id.submit);

        backCard.setOnClickListener(new WithdrawDetailsClickListener(this, 0));
        submitButton.setOnClickListener(new WithdrawDetailsClickListener(this, 1));
    }

    /**
     * Every resume builds a new LoadingDialog, calls showLoading and queues the request. So it reruns after returning
     * from other screens, not only after creation.
     */
    @Override public final void onResume() {
        super.onResume();
        loadingHelper = new LoadingDialog(1, this);
        loadingHelper.showLoading();
        // The queue comes from RequestQueues rather than the MultiTaskHelper payload that the
        // other withdrawal screens use.
        RequestQueue requestQueue = RequestQueues.newRequestQueue(getApplicationContext());
        StringRequest request = new BankDetailsRequest(this, new BankDetailsListener(this, 0), new BankDetailsListener(this, 1), (byte) 0);
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(request);
    }
}
