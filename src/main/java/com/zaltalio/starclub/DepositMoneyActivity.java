/*
 * Runs the wallet deposit screen: it collects an amount, checks it against a minimum from shared
 * preferences, and either starts a payment through a chosen UPI app or posts an order to the
 * server. onCreate binds the views, wires the DepositClickListener class with different integer
 * arguments to the buttons and shows the stored wallet balance. It then queues two POST requests,
 * config and gateway, on a shared Volley queue, showing the loader before the gateway request.
 * startUpiPayment, createOrder, validateAmount, showFieldError and setLoading are public entry
 * points for those listeners and callbacks. They share the prefs, requestQueue, progressDialog and
 * orderId fields.
 */
package com.zaltalio.starclub;

import upi.UpiPayment;

import tasks.ActionRunnable;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;

import dev.ramreshmeena.easyupipayment.ui.PaymentUiActivity;

import upibuilder.PaymentBuilder;

import java.security.SecureRandom;
import java.util.ArrayList;

import upimodel.Payment;
import upimodel.PaymentApp;

import app.ui2.BaseActivity;
import app.ui2.DepositCallbacks;
import app.ui2.DepositClickListener;
import app.ui2.DepositRequest;
import app.ui2.FormRequest;
import app.ui2.LoadingDialog;
import app.ui2.MultiTaskHelper;
import app.ui2.ReplyHandler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class DepositMoneyActivity extends BaseActivity {
    /**
     * One SecureRandom shared by every instance; createOrder uses it for order ids.
     */
    public static final SecureRandom random = new SecureRandom();
    public static final SecureRandom DEFAULT_FLAG = random;
    public LinearLayout paytmIcon, gpayIcon, phonePeIcon, qrCodeIcon, qrCode, upiGatewayIcon;
    public TextView walletText, submitText, noticeDeposit;
    public TextView btn50, btn100, btn200, btn500, btn1000, btn2000;
    public MaterialTextView addFundNotice, depositBonusNotice;
    public EditText amountField;
    public String gatewayUrl, configUrl, upiPaymentUrl, paymentStatusUrl, orderId,orderRef;
    public LoadingDialog progressDialog;
    public PaymentApp paymentApp;
    public SharedPreferences prefs;
    public RequestQueue requestQueue;

    public final ArrayList gatewayOptions = new ArrayList<>();
    /**
     * Null-safe read of a field's trimmed text. A null EditText yields an empty string.
     */
    public static String textOf(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_money);
        // Preferences file that supplies the wallet balance, the minimum deposit and the per-app
        // UPI ids read below and in startUpiPayment.
        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        requestQueue = (RequestQueue) MultiTaskHelper.getInstance(getApplicationContext()).payload;
        gatewayUrl =  "https://api.example/apiclient/" + getString(R.string.get_gateway);
        paymentStatusUrl ="https://api.example/apiclient/get_payment.php";
        upiPaymentUrl ="https://api.example/apiclient/upi_payment.php";
        configUrl = "https://api.example/apiclient/" + getString(R.string.getconfig);
        amountField = findViewById(R.id.amount);
        addFundNotice = findViewById(R.id.addFundNotice);
        depositBonusNotice = findViewById(R.id.depositBonusNotice);
        paytmIcon = findViewById(R.id.paytm_icon);
        gpayIcon = findViewById(R.id.gpay_icon);
        phonePeIcon = findViewById(R.id.phonepe_icon);
        qrCodeIcon = findViewById(R.id.qrcode_icon);
        qrCode = findViewById(R.id.qrcode);
        upiGatewayIcon = findViewById(R.id.upigateway_icon);
        walletText = findViewById(R.id.wallet);
        submitText = findViewById(R.id.submit);
        noticeDeposit = findViewById(R.id.notice_deposit);
        btn50 = findViewById(R.id.btn_50);
        btn100 = findViewById(R.id.btn_100);
        btn200 = findViewById(R.id.btn_200);
        btn500 = findViewById(R.id.btn_500);
        btn1000 = findViewById(R.id.btn_1000);
        btn2000 = findViewById(R.id.btn_2000);
        findViewById(R.id.back).setOnClickListener(new DepositClickListener(this, 0));
        findViewById(R.id.whatsapp).setOnClickListener(new DepositClickListener(this, 1));
        qrCodeIcon.setOnClickListener(new DepositClickListener(this, 2));
        // One listener instance serves both the submit text and the UPI gateway icon, so both
        // trigger the same action.
        DepositClickListener gatewaySubmitListener = new DepositClickListener(this, 3);
        submitText.setOnClickListener(gatewaySubmitListener);
        upiGatewayIcon.setOnClickListener(gatewaySubmitListener);
        paytmIcon.setOnClickListener(new DepositClickListener(this, 4));
        gpayIcon.setOnClickListener(new DepositClickListener(this, 5));
        phonePeIcon.setOnClickListener(new DepositClickListener(this, 6));
        // The six amount chips share one listener, which receives the tapped view in onClick.
        DepositClickListener chipListener = new DepositClickListener(this, 7);
        btn50.setOnClickListener(chipListener);
        btn100.setOnClickListener(chipListener);
        btn200.setOnClickListener(chipListener);
        btn500.setOnClickListener(chipListener);
        btn1000.setOnClickListener(chipListener);
        btn2000.setOnClickListener(chipListener);
        // Shows the stored balance, or "0" when none is stored, before any network reply arrives.
        walletText.setText(prefs.getString("wallet", "0"));
        StringRequest configRequest = new StringRequest(
                Request.Method.POST,
                configUrl,
                new DepositCallbacks(this, 5),
                new DepositCallbacks(this, 6)
        );
        // Volley policy: a 5000 ms first timeout and the default retry count, with each retry's
        // timeout grown by 1.5 times, so 5000 then 12500.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        configRequest.setShouldCache(true);
        requestQueue.add(configRequest);
        // The loader goes up before the gateway request is queued so it covers that request;
        // setLoading(false) hides it.
        setLoading(true);
        StringRequest gatewayRequest = new DepositRequest(this, gatewayUrl, new DepositCallbacks(this, 2),  new DepositCallbacks(this, 3),1);
        gatewayRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        gatewayRequest.setShouldCache(true);
        requestQueue.add(gatewayRequest);
    }
    /**
     * Maps the gateway name to a payment app, the preference key holding its UPI id and an app
     * name. It then builds the payment and opens PaymentUiActivity with it. Any other gateway name
     * only shows a toast and returns, leaving paymentApp unchanged.
     */
    public final void startUpiPayment(String amount, String name, String gateway) {
        String upiId;
        String pkgKey;
        switch (gateway) {
            case "paytm":
                paymentApp = PaymentApp.PAYTM;
                // upiId is null when the preference was never stored, and it is passed to the
                // builder as is.
                upiId = prefs.getString("upi", null);
                prefs.getString("merchant", null);
                pkgKey="PAYTM";
                break;
            case "gpay":
                paymentApp = PaymentApp.GOOGLE_PAY;
                upiId = prefs.getString("upi_3", null);
                prefs.getString("merchant_3", null);
                pkgKey="GOOGLE_PAY";
                break;
            case "phonepe":
                paymentApp = PaymentApp.PHONE_PE;
                upiId = prefs.getString("upi_2", null);
                prefs.getString("merchant_2", null);
                pkgKey="PHONE_PE";
                break;
            default:
                Toast.makeText(
                        this,
                        "Unable to proceed. Select another gateway.",
                        Toast.LENGTH_SHORT
                ).show();
                return;
        }
        // Both ids come from the clock. At 1000 ms the transaction id is "TID1000", and the
        // reference id is "TID1000_1000" or carries a later millisecond from the second read.
        String txnId = "TID" + System.currentTimeMillis();
        String refId = txnId + "_" + System.currentTimeMillis();
        try {
            PaymentBuilder builder = new PaymentBuilder(this);
            builder.paymentApp = paymentApp;
            builder.vpa = upiId;
            builder.payeeName = name;
            builder.transactionId = txnId;
            builder.transactionRefId = refId;
            builder.description = "";
            builder.appName = pkgKey;
            builder.amount = amount;
            UpiPayment upiPayment = builder.build();
            com.bumptech.glide.f.a = this;
            // The payment screen is started from the activity held by the built payment object,
            // with the payment passed as an intent extra.
            Activity activity = (Activity) upiPayment.activity;
            Intent intent = new Intent(activity, PaymentUiActivity.class);
            intent.putExtra("payment", (Payment) upiPayment.payment);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    this,
                    "Error: " + e.getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
    /**
     * A null field is ignored. Otherwise the error is set, focus moves to the field, and an
     * ActionRunnable holding the field is posted to the view's message queue.
     */
    public final void showFieldError(EditText field, String message) {
        if (field == null) {
            return;
        }
        field.setError(message);
        field.requestFocus();
        field.requestFocusFromTouch();

        field.post(new ActionRunnable(this, 9, field));
    }
    /**
     * The dialog is created on the first show and reused after that. Hiding before any show does
     * nothing.
     */
    public final void setLoading(boolean isLoading){
        if (isLoading) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(1, this);
            }
            progressDialog.showLoading();
        } else if (progressDialog != null) {
            progressDialog.hideLoading();
        }
    }
    public final void createOrder(String amount) {
        StringBuilder builder = new StringBuilder(10);

        // Builds a 10-character id, each character drawn uniformly from the 62 digits and letters
        // by the shared SecureRandom.
        for (int i = 0; i < 10; i++) {
            String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }

        // orderId is stored on the activity before the request is built and sent.
        orderId = builder.toString();
        setLoading(true);

        // The amount goes both to the ReplyHandler on the success path and to the FormRequest
        // itself.
        StringRequest orderRequest = new FormRequest(
                this,
                upiPaymentUrl,
                new ReplyHandler(this, 9, amount),
                new DepositCallbacks(this, 4),
                amount,
                0
        );

        orderRequest.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        // Caching is off for order creation, while the config and gateway requests in onCreate
        // allow it.
        orderRequest.setShouldCache(false);

        requestQueue.add(orderRequest);
    }
    /**
     * Returns true when the amount is rejected, after showing the error on the field, and false
     * when it passes.
     */
    public final boolean validateAmount() {
        String amount = textOf(amountField);
        // Empty text or exactly "0" is rejected first. "00" passes this check but parses to 0 and
        // then fails the minimum check.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            showFieldError(amountField, "Enter points");
            return true;
        }

        int value = 0;
        try {
            // Text that fails to parse leaves value at 0.
            value = Integer.parseInt(amount);
        } catch (Exception ignored) {
        }

        // The minimum comes from prefs and defaults to 10 when it is missing or unparsable.
        // Example: with min_deposit "100", 50 is rejected with "Enter points above 100" and 100 is
        // accepted.
        String minDepositText = prefs.getString("min_deposit", "10");
        int minimum = 10;
        try {
            minimum = Integer.parseInt(minDepositText);
        } catch (Exception ignored) {
        }
        if (value < minimum) {
            showFieldError(amountField, "Enter points above " + minimum);
            return true;
        }

        return false;
    }
}
