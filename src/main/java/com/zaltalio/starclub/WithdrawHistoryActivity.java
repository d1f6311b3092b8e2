/*
 * Shows the withdrawal history screen: a one-column list fed by five lists through HistoryAdapter,
 * open and close time views, a message line and an ivWhats row. onCreate binds views, queues a
 * configuration POST whose results go to WithdrawHistoryResponseHandler codes 2 and 3, then calls
 * loadConfig, whose request reports to codes 0 and 1; onResume calls loadConfig again. The message
 * line takes the text saved under "withdrawmsg" in the "matka" preferences, or a built-in default.
 * Back and ivWhats clicks go to WithdrawHistoryClickListener instances with codes 0 and 1.
 */
package com.zaltalio.starclub;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.ui2.ActionRequest;
import app.ui2.BaseActivity;
import app.ui2.MultiTaskHelper;
import app.ui2.WithdrawHistoryClickListener;
import app.ui2.WithdrawHistoryResponseHandler;

import app.adapters.HistoryAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;

public class WithdrawHistoryActivity extends BaseActivity {

    /**
     * Final, so these references never change; onCreate passes all five to HistoryAdapter in this
     * order.
     */
    public final ArrayList amounts = new ArrayList<>();
    public final ArrayList details = new ArrayList<>();
    public final ArrayList modes = new ArrayList<>();
    public final ArrayList dates = new ArrayList<>();
    public final ArrayList statuses = new ArrayList<>();
    public TextView withdrawMsgText;

    public RecyclerView recyclerView;
    public String configUrl;
    public RequestQueue requestQueue;
    public SharedPreferences prefs;
    public HistoryAdapter historyAdapter;
    public TextView openTimeText, closeTimeText;
    public LinearLayout whatsappLayout;

    /**
     * Same conversion as in WithdrawActivity: "09:30" becomes "09:30 AM" under an English locale,
     * and text that does not parse is logged and returned unchanged.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        // The cast throws unless the shared payload is a RequestQueue.
        requestQueue = (RequestQueue) MultiTaskHelper.getInstance(getApplicationContext()).payload;
        configUrl = "https://api.example/apiclient/" + this.getString(R.string.getconfig);
        recyclerView = findViewById(R.id.recycler);
        openTimeText = findViewById(R.id.tvOpenTime);
        closeTimeText = findViewById(R.id.tvCloseTime);
        whatsappLayout = findViewById(R.id.ivWhats);
        withdrawMsgText = findViewById(R.id.tvWithdrawMsg);
        recyclerView.setItemViewCacheSize(10);
        // A grid with a span count of 1 lays items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        historyAdapter = new HistoryAdapter(amounts, details, modes, dates, statuses);
        recyclerView.setAdapter(historyAdapter);

        StringRequest configRequest = new StringRequest(Request.Method.POST, configUrl, new WithdrawHistoryResponseHandler(this, 2), new WithdrawHistoryResponseHandler(this, 3));
        configRequest.setShouldCache(true);
        // The timeout is 5000 ms, growing to 12500 ms for Volley's one default retry.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(configRequest);
        loadConfig();
        findViewById(R.id.back).setOnClickListener(new WithdrawHistoryClickListener(this, 0));
        // The saved value wins when present; the default is used only when no "withdrawmsg" entry
        // exists, so an empty saved string shows as empty.
        withdrawMsgText.setText(getSharedPreferences("matka", MODE_PRIVATE).getString("withdrawmsg", "Withdrawal (\u0928\u093f\u0915\u093e\u0938\u0940) \u0932\u0917\u0947 \u0915\u0947 30\u201340 \u092e\u093f\u0928 \u0915\u0947 \u092d\u0940\u0924\u0930 \u0930\u093e\u0936\u093f \u0906\u092a\u0915\u0947 \u092c\u0948\u0902\u0915 \u0905\u0915\u093e\u0909\u0902\u091f \u092f\u093e UPI \u092e\u0947\u0902 \u091f\u094d\u0930\u093e\u0902\u0938\u092b\u0930 \u0939\u094b \u091c\u093e\u090f\u0917\u0940\u0964"));
        whatsappLayout.setOnClickListener(new WithdrawHistoryClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        // Because Android calls onResume after onCreate too, this configuration load also runs on
        // first display.
        super.onResume();
        loadConfig();
    }

    public final void loadConfig() {
        StringRequest configRequest = new ActionRequest(this, new WithdrawHistoryResponseHandler(this, 0), new WithdrawHistoryResponseHandler(this, 1));
        configRequest.setShouldCache(true);
        // Cached responses are allowed; the 6000 ms timeout becomes 15000 ms on the retry.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(configRequest);
    }
}
