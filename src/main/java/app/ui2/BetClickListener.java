/*
 * Handles taps for CrossingActivity: mode 0 closes the screen, and any other mode validates and
 * submits the crossing bet. Submission needs at least one number, an amount of at least
 * AppConfig.minBetAmount, a totalAmount from 5 to 10000, and a wallet balance that covers it. It
 * then joins numbers and amounts into comma lists, shows loader and posts a BetRequest in mode 1,
 * whose reply CrossingCallback handles.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import com.zaltalio.starclub.CrossingActivity;

import java.util.Locale;

public final class BetClickListener implements View.OnClickListener {
    public final int mode;
    public final CrossingActivity activity;

    public BetClickListener(CrossingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                CrossingActivity crossingActivity = this.activity;
                if (!crossingActivity.numbers.isEmpty()) {
                    // A null field text counts as empty.
                    String amountText = crossingActivity.amountField.getText() == null ? "" : crossingActivity.amountField.getText().toString().trim();
                    if (!amountText.isEmpty()) {
                        int parsedValue = 0;
                        try {
                            // Text that is not an int, such as "12a" or a value past the int
                            // range, leaves parsedValue at 0.
                            parsedValue = Integer.parseInt(amountText);
                        } catch (Exception e) {
                        }
                        // Only the lower bound is tested on the typed amount; the 5 to 10000 range
                        // is checked against totalAmount next.
                        if (parsedValue >= AppConfig.minBetAmount) {
                            // Both bounds are inclusive: totals of 5 and 10000 pass, while 4 and
                            // 10001 are refused.
                            if (crossingActivity.totalAmount < 5 || crossingActivity.totalAmount > 10000) {
                                new AlertDialog.Builder(crossingActivity).setMessage("You can only bet between 5 coins to 10000 INR").setNegativeButton("Okay", new DialogDismissListener(2)).show();
                                return;
                            }
                            // parsedValue now holds the wallet balance. A missing or non-numeric "wallet"
                            // counts as 0, so any positive total is refused.
                            String walletText = crossingActivity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet", "0");
                            try {
                                parsedValue = Integer.parseInt(walletText);
                            } catch (Exception e2) {
                                parsedValue = 0;
                            }
                            // A total equal to the balance passes, e.g. 100 against a wallet of
                            // "100".
                            if (crossingActivity.totalAmount > parsedValue) {
                                new AlertDialog.Builder(crossingActivity).setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play").setPositiveButton("Recharge", new DialogActionListener(crossingActivity, 1)).setNegativeButton("Cancel", new DialogDismissListener(3)).show();
                                return;
                            }
                            // Positions pair up across the lists: numbers [12, 34] with amounts
                            // [10, 20] send "12,34" and "10,20".
                            String joinedNumbers = TextUtils.join(",", crossingActivity.numbers);
                            String joinedAmounts = TextUtils.join(",", crossingActivity.amounts);
                            String types = "";
                            int size = crossingActivity.numbers.size();
                            if (size > 0) {
                                // Capacity is one comma between each pair plus eight characters
                                // per "CROSSING"; three numbers need 2 + 24 = 26 characters,
                                // giving "CROSSING,CROSSING,CROSSING".
                                StringBuilder sb = new StringBuilder(Math.max(0, size - 1) + (size * 8));
                                for (int i = 0; i < size; i++) {
                                    if (i > 0) {
                                        sb.append(',');
                                    }
                                    sb.append("CROSSING");
                                }
                                types = sb.toString();
                            }
                            String total = String.valueOf(crossingActivity.totalAmount);
                            // The loader is stored on the activity so that CrossingCallback can
                            // hide it on both reply paths.
                            crossingActivity.loader = new LoadingDialog(1, crossingActivity);
                            crossingActivity.loader.showLoading();
                            StringRequest request = new BetRequest(crossingActivity, crossingActivity.apiUrl, new CrossingCallback(crossingActivity), new CrossingCallback(crossingActivity), joinedNumbers, joinedAmounts, total, types, 1);
                            // 7000 ms initial timeout, Volley's default retry count, and a backoff
                            // multiplier of 1.5.
                            request.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
                            RequestQueues.newRequestQueue(crossingActivity.getApplicationContext()).add(request);
                            return;
                        }
                    }
                    // Reached when the amount is empty or below minBetAmount.
                    crossingActivity.amountField.setError(String.format(Locale.getDefault(), "Enter amount between %d - %d", AppConfig.minBetAmount, AppConfig.maxBetAmount));
                    return;
                }
                // Reached when no numbers have been chosen.
                Toast.makeText(crossingActivity, "Enter valid bet", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
