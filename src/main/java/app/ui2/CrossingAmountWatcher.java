/*
 * Rebuilds the crossing bet list as the user types. Variant 0 watches the number field: it keeps
 * up to six distinct digits and rewrites the field if needed. It then refills the activity's
 * shared numbers, amounts and totals lists with one row per ordered digit pair and installs a new
 * BetListAdapter. Any other variant watches the amount field, clamps it to AppConfig.maxAmount and
 * copies it into every amounts entry. Both paths end with activity.updateTotal().
 */
package app.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;
import java.util.ArrayList;

import app.adapters.BetListAdapter;
import com.zaltalio.starclub.CrossingActivity;
import app.config.AppConfig;

public final class CrossingAmountWatcher implements TextWatcher {
    /**
     * Selects which field's behaviour afterTextChanged runs: 0 for the number field, any other
     * value for the amount field.
     */
    public final int variant;
    public final CrossingActivity activity;

    public CrossingAmountWatcher(CrossingActivity crossingActivity, int variant) {
        this.variant = variant;
        this.activity = crossingActivity;
    }

    private final void beforeChangeStub(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeStub(int start, int count, int after, CharSequence charSequence) {
    }

    private final void afterChangeStub(int start, int count, int after, CharSequence charSequence) {
    }

    private final void dispatchChangeStub(int start, int count, int after, CharSequence charSequence) {
    }

    @Override

    public final void afterTextChanged(Editable editable) {
        int amountValue;
        String empty = "";
        String digits;
        switch (this.variant) {
            case 0:
                // rewritingNumbers is true while this watcher rewrites numberField itself. The
                // nested afterTextChanged that setText triggers therefore does nothing.
                if (!this.activity.rewritingNumbers) {
                    String input = editable == null ? empty : editable.toString();
                    if (input == null) {
                        digits = empty;
                    } else {
                        // Worked example: the input "1a2213" becomes "12213" here and "123" after
                        // the loop below; once six distinct digits are kept, the loop stops and
                        // later digits are dropped.
                        String onlyDigits = input.replaceAll("[^0-9]", "");
                        StringBuilder builder = new StringBuilder(6);
                        boolean[] seen = new boolean[10];
                        // keep at most six distinct digits in the order they were typed
                        for (int i = 0; i < onlyDigits.length() && builder.length() != 6; i++) {
                            char digit = onlyDigits.charAt(i);
                            int value = digit - '0';
                            if (value >= 0 && value <= 9 && !seen[value]) {
                                seen[value] = true;
                                builder.append(digit);
                            }
                        }
                        digits = builder.toString();
                    }
                    // The field is rewritten only when filtering changed something, so plain digit
                    // entry leaves the text and cursor alone.
                    if (!digits.equals(editable == null ? empty : editable.toString())) {
                        CrossingActivity crossingActivity2 = this.activity;
                        crossingActivity2.rewritingNumbers = true;
                        crossingActivity2.numberField.setText(digits);
                        // setText leaves the cursor at the start of an EditText, so it is moved to
                        // the end of the cleaned text.
                        this.activity.numberField.setSelection(digits.length());
                        this.activity.rewritingNumbers = false;
                    }
                    CrossingActivity crossingActivity = this.activity;
                    // The three lists are cleared together and refilled in step, so index i of
                    // numbers, amounts and totals always describes the same row; an empty digit
                    // string leaves all three empty.
                    crossingActivity.numbers.clear();
                    crossingActivity.amounts.clear();
                    crossingActivity.totals.clear();
                    if (!TextUtils.isEmpty(digits)) {
                        StringBuilder uniqueBuilder = new StringBuilder();
                        boolean[] used = new boolean[10];
                        for (int i = 0; i < digits.length(); i++) {
                            int value = digits.charAt(i) - '0';
                            if (value >= 0 && value <= 9 && !used[value]) {
                                used[value] = true;
                                uniqueBuilder.append(digits.charAt(i));
                            }
                        }
                        String unique = uniqueBuilder.toString();
                        // every ordered pair of the chosen digits becomes a jodi number
                        for (int first = 0; first < unique.length(); first++) {
                            for (int second = 0; second < unique.length(); second++) {
                                crossingActivity.numbers.add(unique.charAt(first) + "" + unique.charAt(second));
                            }
                        }
                        String amount = crossingActivity.amountField.getText() == null ? empty : crossingActivity.amountField.getText().toString().trim();
                        if (!amount.isEmpty()) {
                            try {
                                // The field takes digits only, so an unparsable amount is too large
                                // for an int and counts as above AppConfig.maxAmount.
                                amountValue = Integer.parseInt(amount);
                            } catch (Exception e) {
                                amountValue = Integer.MAX_VALUE;
                            }
                            // Example: for the amount "99999999999" parsing fails, amountValue
                            // becomes Integer.MAX_VALUE, and the field is reset to
                            // AppConfig.maxAmount, whose text then fills every row.
                            if (amountValue > AppConfig.maxAmount) {
                                amount = String.valueOf(AppConfig.maxAmount);
                                crossingActivity.amountField.setText(amount);
                                crossingActivity.amountField.setSelection(amount.length());
                            }
                        }
                        for (int i = 0; i < crossingActivity.numbers.size(); i++) {
                            // A blank amount is stored as "0" so each row still holds a number
                            // string; each totals entry starts as an empty string.
                            crossingActivity.amounts.add(!amount.isEmpty() ? amount : "0");
                            crossingActivity.totals.add(empty);
                        }
                    }
                    // A fresh adapter over the same lists replaces the previous one on every edit
                    // of the number field.
                    BetListAdapter betListAdapter = new BetListAdapter(crossingActivity, crossingActivity.numbers, crossingActivity.amounts, crossingActivity.totals, 1);
                    crossingActivity.recyclerView.setAdapter(betListAdapter);
                    crossingActivity.updateTotal();
                }
                return;
            default:
                String amountInput = editable == null ? empty : editable.toString().trim();
                // Amount-field path. Input that is not an integer is kept as typed, because the
                // NumberFormatException below is ignored.
                if (!amountInput.isEmpty()) {
                    try {
                        // Compared as a BigInteger, so an amount too large for an int is clamped too.
                        if (new BigInteger(amountInput).compareTo(BigInteger.valueOf(AppConfig.maxAmount)) > 0) {
                            this.activity.amountField.setText(String.valueOf(AppConfig.maxAmount));
                            this.activity.amountField.setSelection(this.activity.amountField.getText().length());
                            amountInput = String.valueOf(AppConfig.maxAmount);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // In this file amounts is filled only by variant 0, which also sets the adapter,
                // so getAdapter() is set by the time notifyDataSetChanged is reached.
                if (this.activity.amounts.size() > 0) {
                    for (int i = 0; i < this.activity.amounts.size(); i++) {
                        ArrayList arrayList = this.activity.amounts;
                        // A blank amount becomes "0" for every row, matching what variant 0
                        // stores.
                        if (amountInput.isEmpty()) {
                            amountInput = "0";
                        }
                        arrayList.set(i, amountInput);
                    }
                    this.activity.recyclerView.getAdapter().notifyDataSetChanged();
                }
                this.activity.updateTotal();
                return;
        }
    }

    @Override

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.variant) {
        }
    }

    @Override

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.variant) {
        }
    }
}
