package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import com.zaltalio.starclub.CrossingActivity;

import java.util.Locale;

/**
 * Mode 0 closes the screen. Any other mode validates and submits the crossing bet.
 */
public final class BetClickListener implements View.OnClickListener {
    public final int mode;
    public final CrossingActivity activity;

    public BetClickListener(CrossingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity = (Activity) this.activity;
                int i = CrossingActivity.DEFAULT_INT;
                activity.finish();
                return;
            default:
                CrossingActivity activity2 = (CrossingActivity) this.activity;
                // Checks run in this order: numbers are present, the amount is at least
                // minBetAmount, totalAmount is within 5 to 10000, and the total is no more than
                // the wallet. Only then is the bet sent. An unparseable amount counts as 0 and
                // reaches the setError below.
                if (!activity2.numbers.isEmpty()) {
                    String trim = activity2.amountField.getText() == null ? "" : activity2.amountField.getText().toString().trim();
                    if (!trim.isEmpty()) {
                        int i2 = 0;
                        try {
                            i2 = Integer.parseInt(trim);
                        } catch (Exception e) {
                        }
                        if (i2 >= AppConfig.minBetAmount) {
                            if (activity2.totalAmount < 5 || activity2.totalAmount > 10000) {
                                new AlertDialog.Builder(activity2).setMessage("You can only bet between 5 coins to 10000 INR").setNegativeButton("Okay", new DialogDismissListener(2)).show();
                                return;
                            }
                            // i2 now holds the wallet balance. A missing or non-numeric "wallet"
                            // counts as 0, so any positive total is refused.
                            String str = activity2.getSharedPreferences("matka", 0).getString("wallet", "0");
                            try {
                                i2 = Integer.parseInt(str);
                            } catch (Exception e2) {
                                i2 = 0;
                            }
                            if (activity2.totalAmount > i2) {
                                new AlertDialog.Builder(activity2).setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play").setPositiveButton("Recharge", new DialogActionListener(activity2, 1)).setNegativeButton("Cancel", new DialogDismissListener(3)).show();
                                return;
                            }
                            String join = TextUtils.join(",", activity2.numbers);
                            String join2 = TextUtils.join(",", activity2.amounts);
                            String str2 = "";
                            int size = activity2.numbers.size();
                            // Holds one "CROSSING" per number, comma-separated. For three numbers
                            // the result is "CROSSING,CROSSING,CROSSING", and the capacity is 3*8
                            // + 2 = 26.
                            if (size > 0) {
                                StringBuilder sb = new StringBuilder(Math.max(0, size - 1) + (size * 8));
                                for (int i3 = 0; i3 < size; i3++) {
                                    if (i3 > 0) {
                                        sb.append(',');
                                    }
                                    sb.append("CROSSING");
                                }
                                str2 = sb.toString();
                            }
                            String valueOf = String.valueOf(activity2.totalAmount);
                            activity2.loader = new LoadingDialog(1, activity2);
                            activity2.loader.showLoading();
                            // Mode 1 makes BetRequest read the market and bet type from
                            // CrossingActivity. CrossingCallback handles both the response and the
                            // error.
                            StringRequest request = new BetRequest(activity2, activity2.apiUrl, new CrossingCallback(activity2), new CrossingCallback(activity2), join, join2, valueOf, str2, 1);
                            request.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
                            RequestQueues.newRequestQueue(activity2.getApplicationContext()).add(request);
                            return;
                        }
                    }
                    activity2.amountField.setError(String.format(Locale.getDefault(), "Enter amount between %d - %d", new Object[]{Integer.valueOf(AppConfig.minBetAmount), Integer.valueOf(AppConfig.maxBetAmount)}));
                    return;
                }
                Toast.makeText(activity2, "Enter valid bet", 0).show();
                return;
        }
    }
}
