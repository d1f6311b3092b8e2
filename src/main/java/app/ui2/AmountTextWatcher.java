/*
 * Reacts to edits in three kinds of text field, chosen by mode. Only afterTextChanged does any
 * work, since the switches in beforeTextChanged and onTextChanged have empty cases. Mode 0 strips
 * a CopyPaste number field down to digits and passes them to buildPairs. Mode 1 clamps a CopyPaste
 * amount to AppConfig.maxBetAmount, copies it into every entry of amounts, and refreshes the list
 * and the total. Any other mode filters a ChartMenuActivity's chartNames by the typed text and
 * rebinds its grid. owner is cast to the class its mode expects, so the two must be paired or the
 * cast throws.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MultiTypeAdapter;
import app.config.AppConfig;

import com.zaltalio.starclub.ChartMenuActivity;
import com.zaltalio.starclub.CopyPaste;

import java.math.BigInteger;
import java.util.ArrayList;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * 0 for the digit field, 1 for the amount field, any other value for chart search.
     */
    public final int mode;
    public final BaseActivity owner;

    public AmountTextWatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    private final void onAmountEdit(int start, int before, int count, CharSequence text) {
    }

    private final void onAmountInsert(int start, int before, int count, CharSequence text) {
    }

    private final void onAmountRemove(int start, int before, int count, CharSequence text) {
    }

    private final void onAmountReplace(int start, int before, int count, CharSequence text) {
    }

    private final void onAmountClear(int start, int before, int count, CharSequence text) {
    }

    private final void onAmountCommit(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        switch (this.mode) {
            case 0:
                CopyPaste copyPasteActivity = (CopyPaste) this.owner;
                // While this watcher writes back into numberField, rewritingNumbers is true. The
                // nested afterTextChanged that setText causes then returns at once, instead of
                // stripping and building pairs a second time.
                if (!copyPasteActivity.rewritingNumbers) {
                    if (editable == null) {
                        text = "";
                    } else {
                        text = editable.toString();
                    }
                    // Every non-digit is removed, so "12-a3" becomes "123" and "abc" becomes "".
                    String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
                    // The field is rewritten only when something was stripped; plain digits such
                    // as "123" leave the text and cursor as the user left them.
                    if (!digits.equals(editable == null ? "" : editable.toString())) {
                        copyPasteActivity.rewritingNumbers = true;
                        copyPasteActivity.numberField.setText(digits);
                        // After setText the cursor is moved to the end of the cleaned digits.
                        copyPasteActivity.numberField.setSelection(digits.length());
                        copyPasteActivity.rewritingNumbers = false;
                    }
                    // Runs on every edit, including with "" once the field is empty.
                    copyPasteActivity.buildPairs(digits);
                    return;
                }
                return;
            case 1:
                CopyPaste amountScreen = (CopyPaste) this.owner;
                // Surrounding spaces are dropped; an empty amount is later stored as "0" in each
                // entry.
                String amount = editable == null ? "" : editable.toString().trim();
                if (!amount.isEmpty()) {
                    // Text that is not an integer, such as "1.5", throws here and is kept as
                    // typed. A negative such as "-5" parses and compares below a positive
                    // maxBetAmount, so it is not clamped.
                    try {
                        // Amounts above maxBetAmount are clamped in the field. The nested call
                        // this causes sees exactly maxBetAmount and does not clamp again.
                        // Compared as a BigInteger, so text too large for an int is clamped too.
                        if (new BigInteger(amount).compareTo(BigInteger.valueOf(AppConfig.maxBetAmount)) > 0) {
                            amountScreen.amountField.setText(String.valueOf(AppConfig.maxBetAmount));
                            amountScreen.amountField.setSelection(amountScreen.amountField.getText().length());
                            amount = String.valueOf(AppConfig.maxBetAmount);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // Each entry gets the same amount, so with entries ["10", "20"] and "50" typed,
                // both become "50". An empty list skips the adapter refresh.
                if (amountScreen.amounts.size() > 0) {
                    for (int i = 0; i < amountScreen.amounts.size(); i++) {
                        amountScreen.amounts.set(i, amount.isEmpty() ? "0" : amount);
                    }
                    amountScreen.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // The total is recomputed even when amounts is empty.
                amountScreen.updateTotal();
                return;
            default:
                ChartMenuActivity chartMenuActivity = (ChartMenuActivity) this.owner;
                ArrayList chartValues = chartMenuActivity.chartValues;
                ArrayList chartNames = chartMenuActivity.chartNames;
                // An empty search box shows the full lists.
                if (!chartMenuActivity.searchInput.getText().toString().isEmpty()) {
                    ArrayList matchedNames = new ArrayList();
                    ArrayList matchedValues = new ArrayList();
                    // chartValues is read at the same index as chartNames, so it must be at least
                    // as long. Matching is a case-insensitive substring test, so "ab" matches
                    // "Cab".
                    for (int i = 0; i < chartNames.size(); i++) {
                        if (((String) chartNames.get(i)).toLowerCase().contains(editable.toString().toLowerCase())) {
                            matchedNames.add((String) chartNames.get(i));
                            matchedValues.add((String) chartValues.get(i));
                        }
                    }
                    // A new adapter and a two-column GridLayoutManager are set on each keystroke,
                    // showing only the matched pairs.
                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(chartMenuActivity, matchedNames, matchedValues);
                    chartMenuActivity.recyclerView.setLayoutManager(new GridLayoutManager(chartMenuActivity, 2));
                    chartMenuActivity.recyclerView.setAdapter(multiTypeAdapter);
                    multiTypeAdapter.notifyDataSetChanged();
                    return;
                }
                // Same rebinding, with the full unfiltered lists.
                MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(chartMenuActivity, chartNames, chartValues);
                chartMenuActivity.recyclerView.setLayoutManager(new GridLayoutManager(chartMenuActivity, 2));
                chartMenuActivity.recyclerView.setAdapter(multiTypeAdapter2);
                multiTypeAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
