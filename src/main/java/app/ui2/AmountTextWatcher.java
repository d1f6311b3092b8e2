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

/**
 * One watcher serves three screens, and mode decides the owner's type. Modes 0 and 1 cast owner to
 * CopyPaste, and any other mode casts it to ChartMenuActivity, so a mismatched owner throws
 * ClassCastException on the first edit.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final int mode;
    public final BaseActivity owner;

    public AmountTextWatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    private final void onAmountEdit(int id, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAmountInsert(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAmountRemove(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAmountReplace(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAmountClear(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAmountCommit(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int id, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int id, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        switch (this.mode) {
            case 0:
                CopyPaste copyPasteActivity = (CopyPaste) this.owner;
                // While this watcher writes back into numberField, reverseEnabled is true. The
                // nested afterTextChanged that setText causes then returns at once, instead of
                // stripping and building pairs a second time.
                if (!copyPasteActivity.reverseEnabled) {
                    if (editable == null) {
                        str = "";
                    } else {
                        str = editable.toString();
                    }
                    // Keeps digits only; for example, "12-3 4a" becomes "1234".
                    String valueOf = str == null ? "" : str.replaceAll("[^0-9]", "");
                    // Text is written back only when stripping changed it, so plain digit input
                    // never re-triggers this watcher.
                    if (!valueOf.equals(editable == null ? "" : editable.toString())) {
                        copyPasteActivity.reverseEnabled = true;
                        copyPasteActivity.numberField.setText(valueOf);
                        // setText puts the cursor back at the start, so it is moved to the end.
                        copyPasteActivity.numberField.setSelection(valueOf.length());
                        copyPasteActivity.reverseEnabled = false;
                    }
                    copyPasteActivity.buildPairs(valueOf);
                    return;
                }
                return;
            case 1:
                CopyPaste copyPasteActivity2 = (CopyPaste) this.owner;
                String trim = editable == null ? "" : editable.toString().trim();
                if (!trim.isEmpty()) {
                    try {
                        // Amounts above maxBetAmount are clamped in the field. The nested call
                        // this causes sees exactly maxBetAmount and does not clamp again.
                        // Compared as a BigInteger, so text too large for an int is clamped too.
                        if (new BigInteger(trim).compareTo(BigInteger.valueOf(AppConfig.maxBetAmount)) > 0) {
                            copyPasteActivity2.amountField.setText(String.valueOf(AppConfig.maxBetAmount));
                            copyPasteActivity2.amountField.setSelection(copyPasteActivity2.amountField.getText().length());
                            trim = String.valueOf(AppConfig.maxBetAmount);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // Every row gets the same amount, and an empty field is stored as "0". The total
                // is recomputed even when there are no rows.
                if (copyPasteActivity2.amounts.size() > 0) {
                    for (int i = 0; i < copyPasteActivity2.amounts.size(); i++) {
                        copyPasteActivity2.amounts.set(i, trim.isEmpty() ? "0" : trim);
                    }
                    copyPasteActivity2.recyclerView.getAdapter().notifyDataSetChanged();
                }
                copyPasteActivity2.updateTotal();
                return;
            default:
                ChartMenuActivity chartMenuActivity = (ChartMenuActivity) this.owner;
                ArrayList arrayList = chartMenuActivity.chartValues;
                ArrayList arrayList2 = chartMenuActivity.chartNames;
                // Names are matched by a case-insensitive substring, and each value is taken from
                // the same index. chartNames and chartValues must therefore be the same length and
                // aligned. An empty search shows both full lists. Every keystroke installs a new
                // adapter and a two-column grid.
                if (!chartMenuActivity.searchInput.getText().toString().isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (((String) arrayList2.get(i2)).toLowerCase().contains(editable.toString().toLowerCase())) {
                            arrayList3.add((String) arrayList2.get(i2));
                            arrayList4.add((String) arrayList.get(i2));
                        }
                    }
                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(chartMenuActivity, arrayList3, arrayList4);
                    chartMenuActivity.recyclerView.setLayoutManager(new GridLayoutManager(chartMenuActivity, 2));
                    chartMenuActivity.recyclerView.setAdapter(multiTypeAdapter);
                    multiTypeAdapter.notifyDataSetChanged();
                    return;
                }
                MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(chartMenuActivity, arrayList2, arrayList);
                chartMenuActivity.recyclerView.setLayoutManager(new GridLayoutManager(chartMenuActivity, 2));
                chartMenuActivity.recyclerView.setAdapter(multiTypeAdapter2);
                multiTypeAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
