/*
 * Turns a string of digits into a list of two-digit bet rows that share one amount, and keeps a
 * running total. Text watchers on the number and amount fields, the reverse switch and the click
 * listeners each get a reference to this activity. The three parallel lists numbers, amounts and
 * totals are cleared and refilled by buildPairs, which then installs a fresh adapter over them and
 * calls updateTotal. A broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.zaltalio.starclub;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.starclub.Utility.LatoBold;

import java.util.ArrayList;

import app.config.AppConfig;

import app.adapters.BetListAdapter;
import app.ui2.AmountTextWatcher;
import app.ui2.BaseActivity;
import app.ui2.CheckedChangeListener;
import app.ui2.CopyPasteClickListener;
import app.ui2.LoadingDialog;
import app.ui2.RowDeleteReceiver;

public class CopyPaste extends BaseActivity {
    public EditText numberField;
    public EditText amountField;
    public EditText totalField;
    public LatoBold submitButton;
    public RecyclerView recyclerView;
    public SwitchCompat reverseSwitch;

    /**
     * Parallel lists: the same index in numbers, amounts and totals describes one row, so they
     * must stay the same size. The adapter is built over these list objects.
     */
    public final ArrayList numbers = new ArrayList<>();
    public final ArrayList amounts = new ArrayList<>();
    public final ArrayList totals = new ArrayList<>();

    public boolean rewritingNumbers = false;
    /**
     * Sum of the amounts list as of the last updateTotal call.
     */
    public int totalAmount = 0;

    public RowDeleteReceiver pageReceiver;
    public LoadingDialog loader;
    public String apiUrl;
    public String market;
    public String betType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copypaste);

        // Views are bound first because setupRecyclerView and setupListeners dereference
        // recyclerView, the fields and the switch.
        bindViews();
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
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.recyclerview);
        reverseSwitch = findViewById(R.id.reverse_switch);
    }

    private void setupHeader() {
        findViewById(R.id.back).setOnClickListener(new CopyPasteClickListener(this, 0));
        betType = "crossing";
        market = getIntent().getStringExtra("market");
    }

    private void setupRecyclerView() {
        BetListAdapter adapter = new BetListAdapter(this, numbers, amounts, totals, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // Kept in a field so onDestroy can unregister it.
        pageReceiver = new RowDeleteReceiver(5, this);
        registerReceiver(pageReceiver, new IntentFilter("com.zaltalio.rammatka.ACTION_DELETE_ROW"));

        numberField.addTextChangedListener(new AmountTextWatcher(this, 0));

        amountField.addTextChangedListener(new AmountTextWatcher(this, 1));

        reverseSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        submitButton.setOnClickListener(new CopyPasteClickListener(this, 1));
    }

    // Splits the digits into two-digit numbers (plus their reverses when enabled) and rebuilds the list.
    public final void buildPairs(String digits) {
        // All three lists are emptied first, so empty input leaves no rows, a new empty adapter
        // and a blank total.
        numbers.clear();
        amounts.clear();
        totals.clear();

        if (!TextUtils.isEmpty(digits)) {
            // An odd trailing digit is dropped: "12345" becomes "1234", giving rows 12 and 34.
            if (digits.length() % 2 == 1) {
                digits = digits.substring(0, digits.length() - 1);
            }

            // The reverse choice is read from the switch each time. With
            // it on, "1234" gives 12, 21, 34, 43. A pair like "11" is added twice.
            boolean reverse = reverseSwitch != null && reverseSwitch.isChecked();

            for (int i = 0; i + 1 < digits.length(); i += 2) {
                String pair = "" + digits.charAt(i) + digits.charAt(i + 1);
                numbers.add(pair);

                if (reverse) {
                    String reversedPair = "" + digits.charAt(i + 1) + digits.charAt(i);
                    numbers.add(reversedPair);
                }
            }

            // getText() is guarded for null. The trimmed text is used both for the clamp check and
            // as every row's amount.
            String amountText = amountField.getText() == null
                    ? ""
                    : amountField.getText().toString().trim();

            // An amount above AppConfig.maxAmount is clamped and written back, and the cursor is
            // moved to the end. The field takes digits only, so text that does not parse as an int
            // is too large and is clamped too.
            if (!amountText.isEmpty()) {
                int amount = 0;

                try {
                    amount = Integer.parseInt(amountText);
                } catch (Exception ignored) {
                    amount = Integer.MAX_VALUE;
                }

                if (amount > AppConfig.maxAmount) {
                    amountText = String.valueOf(AppConfig.maxAmount);
                    amountField.setText(amountText);
                    amountField.setSelection(amountText.length());
                }
            }

            // Every row gets the same amount, or "0" when the field is empty, plus an empty totals
            // entry. Example: "1234" with reverse on and amount 10 gives four rows of 10, so
            // updateTotal shows 40.
            for (int i = 0; i < numbers.size(); i++) {
                amounts.add(amountText.isEmpty() ? "0" : amountText);
                totals.add("");
            }
        }

        // A new adapter is installed over the refilled lists instead of notifying the old one.
        BetListAdapter adapter = new BetListAdapter(this, numbers, amounts, totals, 0);
        recyclerView.setAdapter(adapter);

        updateTotal();
    }

    public final void updateTotal() {
        // Reset before summing so repeated calls don't accumulate.
        totalAmount = 0;

        for (Object item : amounts) {
            String value = (String) item;
            int amount = 0;

            try {
                // An entry that does not parse, such as an empty string, counts as 0.
                amount = Integer.parseInt(value);
            } catch (Exception ignored) {
            }

            totalAmount += amount;
        }

        // A zero total clears the field instead of showing 0.
        totalField.setText(totalAmount == 0 ? "" : String.valueOf(totalAmount));
    }
}
