/*
 * Runs the withdrawal screen. It shows the wallet balance stored in shared preferences, lets the
 * user pick one of four payout modes and shows only the input fields for that mode, and lists past
 * requests through a HistoryAdapter backed by five lists. onCreate binds views, builds the mode
 * spinner and history list, then queues Volley requests for bank details and configuration on the
 * RequestQueue taken from MultiTaskHelper, and onResume queues both loads again. Responses go to
 * WithdrawResponseHandler instances, each built with this activity and its own integer code, and
 * clicks go to WithdrawClickListener instances. setMode and selectModeFromFields keep the spinner
 * selection and the field visibility in step.
 */
package com.zaltalio.starclub;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.starclub.Utility.LatoBold;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import listeners.SelectionListener;

import tasks.ActionRunnable;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.MultiTaskHelper;
import app.ui2.WithdrawClickListener;
import app.ui2.WithdrawResponseHandler;
import app.ui2.WithdrawRequest;

import app.adapters.HistoryAdapter;
import app.adapters.PaymentModeAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;

public class WithdrawActivity extends BaseActivity {
    public EditText amountField, paytmField, phonePeField, gpayField, accountField, ifscField, holderField;
    public LatoBold walletText;
    public Spinner modeSpinner;
    public HistoryAdapter historyAdapter;
    public RecyclerView recyclerView;
    /**
     * Final, so these five references never change; onCreate passes them to HistoryAdapter in this
     * order: amounts, details, modes, dates, statuses.
     */
    public final ArrayList amounts = new ArrayList<>();
    public final ArrayList details = new ArrayList<>();
    public final ArrayList modes = new ArrayList<>();
    public final ArrayList dates = new ArrayList<>();
    public final ArrayList statuses = new ArrayList<>();
    public View bankDetailsView;
    public String bankDetailsUrl, withdrawUrl, configUrl;
    public RequestQueue requestQueue;
    public SharedPreferences prefs;
    public LatoBold submitButton;
    public LoadingDialog loadingHelper;
    public TextView openTimeText, closeTimeText;
    public LinearLayout whatsappLayout;
    public TextView withdrawMsgText, minimumWithdrawText;

    /**
     * A null field yields the empty string instead of throwing, and surrounding whitespace is
     * dropped.
     */
    public static String getTrimmedText(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Converts 24-hour "HH:mm" text to 12-hour text with a marker, both in the default locale; for
     * example "14:05" becomes "02:05 PM" under an English locale. Text that does not parse is
     * logged and returned unchanged.
     */
    public static String formatTime(String time) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat output = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            return output.format(input.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * True for a null field and for text that is empty after trimming, so a field holding only
     * spaces counts as empty.
     */
    public static boolean isFieldEmpty(EditText editText) {
        return TextUtils.isEmpty(getTrimmedText(editText));
    }

    /**
     * A null field is ignored. The error is set before focus is requested, so the field gains
     * focus with the error already attached. The ActionRunnable is posted to run after the current
     * UI-thread work.
     */
    public final void showFieldError(EditText field, String message) {
        if (field == null) return;

        field.setError(message);
        field.requestFocus();
        field.requestFocusFromTouch();
        field.post(new ActionRunnable(this, 10, field));
    }

    /**
     * The dialog is created on the first true call and reused afterwards; a false call before any
     * true call does nothing.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            if (loadingHelper == null) {
                loadingHelper = new LoadingDialog(1, this);
            }
            loadingHelper.showLoading();
        } else if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    /**
     * Paytm is mode 0, the spinner's first and default entry, so onCreate calls this to match the
     * initial selection.
     */
    public final void showPaytmFields() {
        paytmField.setVisibility(View.VISIBLE);
        phonePeField.setVisibility(View.GONE);
        gpayField.setVisibility(View.GONE);
        bankDetailsView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        // The cast throws unless the shared payload is a RequestQueue.
        requestQueue = (RequestQueue) MultiTaskHelper.getInstance(getApplicationContext()).payload;

        getString(R.string.withdraw_modes);
        withdrawUrl = "https://api.example/apiclient/" + getString(R.string.withdraw_request);
        bankDetailsUrl = "https://api.example/apiclient/" + getString(R.string.get_bank_details);
        configUrl = "https://api.example/apiclient/" + getString(R.string.getconfig);

        amountField = findViewById(R.id.amount);
        walletText = findViewById(R.id.wallet);
        modeSpinner = findViewById(R.id.mode);
        paytmField = findViewById(R.id.paytm);
        phonePeField = findViewById(R.id.phonepe);
        gpayField = findViewById(R.id.gpay);
        accountField = findViewById(R.id.ac);
        ifscField = findViewById(R.id.ifsc);
        holderField = findViewById(R.id.holder);
        bankDetailsView = findViewById(R.id.bank_details);
        submitButton = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.recycler);
        openTimeText = findViewById(R.id.tvOpenTime);
        closeTimeText = findViewById(R.id.tvCloseTime);
        whatsappLayout = findViewById(R.id.ivWhats);
        withdrawMsgText = findViewById(R.id.tvWithdrawMsg);
        minimumWithdrawText = findViewById(R.id.tvMinimumWithdraw);

        showPaytmFields();

        // The order of these two arrays sets the indexes used by setMode and selectModeFromFields:
        // 0 Paytm, 1 PhonePe, 2 Google Pay, 3 Bank. Both arrays must keep the same length and
        // order.
        String[] paymentModes = {"Paytm", "PhonePe", "Google Pay", "Bank"};
        int[] paymentIcons = {R.drawable.paytm, R.drawable.phone_pe, R.drawable.ic_gpay, R.drawable.bank};

        PaymentModeAdapter paymentAdapter = new PaymentModeAdapter(this, paymentModes, paymentIcons);
        modeSpinner.setAdapter(paymentAdapter);
        modeSpinner.setOnItemSelectedListener(new SelectionListener(1, this));

        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        historyAdapter = new HistoryAdapter(amounts, details, modes, dates, statuses);
        recyclerView.setAdapter(historyAdapter);

        // Shows the balance last saved under "wallet", or "0" when none is stored.
        walletText.setText(prefs.getString("wallet", "0"));

        loadBankDetails();

        StringRequest configRequest = new StringRequest(Request.Method.POST, configUrl, new WithdrawResponseHandler(this, 6), new WithdrawResponseHandler(this, 7));
        configRequest.setShouldCache(true);
        // Volley grows the timeout by the multiplier on each retry, so the 5000 ms first attempt
        // becomes 5000 + 5000 × 1.5 = 12500 ms for its one default retry.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(configRequest);

        loadConfig();

        // Each clickable view gets its own listener instance with a distinct code: 0 back, 1
        // submit, 2 the ivWhats row.
        findViewById(R.id.back).setOnClickListener(new WithdrawClickListener(this, 0));
        submitButton.setOnClickListener(new WithdrawClickListener(this, 1));
        whatsappLayout.setOnClickListener(new WithdrawClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        // Android calls onResume after onCreate too, so both loads also run on first display, not
        // only when returning to the screen.
        super.onResume();
        loadConfig();
        loadBankDetails();
    }

    // Picks the first payout mode that already has saved details, Paytm otherwise.
    public final void selectModeFromFields(String paytmVal, String phoneVal, String gpayVal, String accVal, String ifscVal) {
        // All five arguments must be non-null, since isEmpty is called on each. An account number
        // or an IFSC alone selects mode 3; empty Paytm and PhonePe values with a Google Pay value
        // select mode 2.
        if (!paytmVal.isEmpty()) {
            setMode(0);
        } else if (!phoneVal.isEmpty()) {
            setMode(1);
        } else if (!gpayVal.isEmpty()) {
            setMode(2);
        } else if (!accVal.isEmpty() || !ifscVal.isEmpty()) {
            setMode(3);
        } else {
            setMode(0);
        }
    }

    public final void loadBankDetails() {
        // The dialog is shown before queuing, and nothing in this method hides it, so it stays up
        // until setLoading(false) is called.
        setLoading(true);

        StringRequest bankDetailsRequest = new WithdrawRequest(this, bankDetailsUrl, new WithdrawResponseHandler(this, 2), new WithdrawResponseHandler(this, 3), 2);
        bankDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(4000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        // Caching is off so each call goes to the server; the 4000 ms timeout becomes 10000 ms on
        // the retry.
        bankDetailsRequest.setShouldCache(false);
        requestQueue.add(bankDetailsRequest);
    }

    public final void loadConfig() {
        // Unlike loadBankDetails this shows no loading dialog. Cached responses are allowed, and
        // the 6000 ms timeout grows to 15000 ms on the retry.
        StringRequest configRequest = new WithdrawRequest(this, new WithdrawResponseHandler(this, 4), new WithdrawResponseHandler(this, 5));
        configRequest.setShouldCache(true);
        configRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(configRequest);
    }

    public final void setMode(int mode) {
        // Does nothing until onCreate has set the spinner. Modes 0 to 3 each show one input group
        // and hide the other three; any other value leaves field visibility as it was.
        if (modeSpinner != null) {
            modeSpinner.setSelection(mode);
            if (mode == 0) {
                showPaytmFields();
            } else if (mode == 1) {
                phonePeField.setVisibility(View.VISIBLE);
                paytmField.setVisibility(View.GONE);
                gpayField.setVisibility(View.GONE);
                bankDetailsView.setVisibility(View.GONE);
            } else if (mode == 2) {
                gpayField.setVisibility(View.VISIBLE);
                paytmField.setVisibility(View.GONE);
                phonePeField.setVisibility(View.GONE);
                bankDetailsView.setVisibility(View.GONE);
            } else if (mode == 3) {
                bankDetailsView.setVisibility(View.VISIBLE);
                paytmField.setVisibility(View.GONE);
                phonePeField.setVisibility(View.GONE);
                gpayField.setVisibility(View.GONE);
            }
        }
    }
}
