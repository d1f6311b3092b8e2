/*
 * Hosts the crossing bet screen: a number field, an amount field, a running total and a list of
 * bet rows backed by three parallel lists. Unlike CopyPaste it has no reverse switch and no pair
 * builder. Text watchers and click listeners that receive this activity drive it, and updateTotal
 * recomputes the total from the amounts list. A broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.zaltalio.starclub;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.starclub.Utility.LatoBold;

import java.util.ArrayList;

import app.adapters.BetListAdapter;
import app.ui2.BaseActivity;
import app.ui2.BetClickListener;
import app.ui2.CrossingAmountWatcher;
import app.ui2.LoadingDialog;
import app.ui2.RowDeleteReceiver;

public class CrossingActivity extends BaseActivity {
    public EditText numberField;
    public EditText amountField;
    public EditText totalField;
    public LatoBold submitButton;
    public RecyclerView recyclerView;

    /**
     * Rows are stored column-wise: the same index in numbers, amounts and totals is one row, and
     * the adapter is built over these lists.
     */
    public final ArrayList numbers = new ArrayList<>();
    public final ArrayList amounts = new ArrayList<>();
    public final ArrayList totals = new ArrayList<>();

    public boolean rewritingNumbers = false;
    public int totalAmount = 0;

    public RowDeleteReceiver pageReceiver;
    public LoadingDialog loader;
    public String apiUrl;
    public String market;
    public String betType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossing);
        // Binding comes first because setupRecyclerView and setupListeners dereference the bound
        // views.
        bindViews();
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        apiUrl = "https://api.example/apiclient/" + getString(R.string.bet);
        setupHeader();
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public final void onDestroy() {
        if (pageReceiver != null) {
            try {
                unregisterReceiver(pageReceiver);
            } catch (Exception e) {
                // Receiver already unregistered or not registered.
            }
        }
        super.onDestroy();
    }
    private void bindViews() {
        numberField = findViewById(R.id.number);
        amountField = findViewById(R.id.amount);
        totalField = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.recyclerview);
    }
    private void setupHeader() {
        findViewById(R.id.back).setOnClickListener(new BetClickListener(this, 0));
        betType = "crossing";
        market = getIntent().getStringExtra("market");
    }
    private void setupRecyclerView() {
        // Same adapter class as CopyPaste, built with a final argument of 1 instead of 0.
        BetListAdapter adapter = new BetListAdapter(this, numbers, amounts, totals, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
    }
    private void setupListeners() {
        // Stored in a field so onDestroy can unregister it.
        pageReceiver = new RowDeleteReceiver(6, this);
        registerReceiver(pageReceiver, new IntentFilter(Intent.ACTION_MAIN));
        // Both fields use the same watcher class, told apart by the integer argument.
        numberField.addTextChangedListener(new CrossingAmountWatcher(this, 0));
        amountField.addTextChangedListener(new CrossingAmountWatcher(this, 1));
        submitButton.setOnClickListener(new BetClickListener(this, 1));
    }
    public final void updateTotal() {
        // Starts from zero and adds each amount. Entries that fail to parse add 0, and a total of
        // 0 leaves the field blank; for example, amounts "10", "" and "25" show 35.
        totalAmount = 0;
        for (Object item : amounts) {
            String value = (String) item;
            int amount = 0;
            try {
                amount = Integer.parseInt(value);
            } catch (Exception ignored) {
            }
            totalAmount += amount;
        }
        totalField.setText(totalAmount == 0 ? "" : String.valueOf(totalAmount));
    }
}
