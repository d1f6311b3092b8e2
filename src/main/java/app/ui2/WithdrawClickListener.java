/*
 * Serves three kinds of click on the withdraw screen, chosen by mode. Mode 0 closes the screen,
 * mode 1 validates and submits the withdraw form, and any other mode opens the URL from AppConfig
 * with ACTION_VIEW. Validation reads its limits from shared preferences and the form from
 * WithdrawActivity. Only when every check passes does it queue a WithdrawRequest, whose success
 * and error callbacks are WithdrawResponseHandler modes 0 and 1.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zaltalio.starclub.WithdrawActivity;

import app.config.AppConfig;

public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawActivity activity;
    public final int mode;

    public WithdrawClickListener(WithdrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                String coinsText = WithdrawActivity.getTrimmedText(this.activity.amountField);
                // An empty field or the literal "0" is rejected here. Other inputs such as "00" or
                // "abc" pass this check and are parsed below, to 0 for the first and, on parse
                // failure, to 0 for the second.
                if (TextUtils.isEmpty(coinsText) || "0".equals(coinsText)) {
                    this.activity.showFieldError(this.activity.amountField, "Enter valid coins");
                    return;
                }
                String minWithdraw = this.activity.prefs.getString("min_withdraw", "1000");
                // Two defaults apply: a missing preference gives "1000", but a stored value that
                // is not an integer leaves 100.
                int minCoins = 100;
                try {
                    minCoins = Integer.parseInt(minWithdraw);
                } catch (Exception ignored) {
                }
                String wallet = this.activity.prefs.getString("wallet", "0");
                // A missing or non-integer wallet value counts as a balance of 0, so any request
                // of at least 1 coin fails the balance check.
                int balance = 0;
                try {
                    balance = Integer.parseInt(wallet);
                } catch (Exception ignored2) {
                }
                int coins = 0;
                try {
                    coins = Integer.parseInt(coinsText);
                } catch (Exception ignored3) {
                }
                // With min_withdraw "500" and wallet "800", an entry of 300 is below the minimum,
                // 900 exceeds the balance, and 600 passes on to the payout check.
                if (coins < minCoins) {
                    this.activity.showFieldError(this.activity.amountField, "Coins must be at least " + minCoins);
                    return;
                } else if (coins > balance) {
                    this.activity.showFieldError(this.activity.amountField, "You don't have enough coin balance");
                    return;
                } else {
                    // Spinner positions 0 to 3 each require their own payout fields. Any other
                    // position skips this check and submits directly.
                    switch (this.activity.modeSpinner.getSelectedItemPosition()) {
                        case 0:
                            if (WithdrawActivity.isFieldEmpty(this.activity.paytmField)) {
                                this.activity.showFieldError(this.activity.paytmField, "Enter Paytm number");
                                return;
                            }
                            break;
                        case 1:
                            if (WithdrawActivity.isFieldEmpty(this.activity.phonePeField)) {
                                this.activity.showFieldError(this.activity.phonePeField, "Enter PhonePe number");
                                return;
                            }
                            break;
                        case 2:
                            if (WithdrawActivity.isFieldEmpty(this.activity.gpayField)) {
                                this.activity.showFieldError(this.activity.gpayField, "Enter GPay number");
                                return;
                            }
                            break;
                        case 3:
                            // The bank option checks its three fields in order and reports only
                            // the first empty one.
                            if (WithdrawActivity.isFieldEmpty(this.activity.accountField)) {
                                this.activity.showFieldError(this.activity.accountField, "Enter account number");
                                return;
                            } else if (WithdrawActivity.isFieldEmpty(this.activity.ifscField)) {
                                this.activity.showFieldError(this.activity.ifscField, "Enter IFSC code");
                                return;
                            } else if (WithdrawActivity.isFieldEmpty(this.activity.holderField)) {
                                this.activity.showFieldError(this.activity.holderField, "Enter account holder name");
                                return;
                            }
                            break;
                    }
                    // Loading is shown only after validation passes, so a rejected form never
                    // leaves the screen in a loading state.
                    this.activity.setLoading(true);
                    WithdrawActivity withdrawActivity = this.activity;
                    WithdrawRequest withdrawRequest = new WithdrawRequest(withdrawActivity, withdrawActivity.withdrawUrl, new WithdrawResponseHandler(withdrawActivity, 0), new WithdrawResponseHandler(withdrawActivity, 1), 0);
                    // Each attempt waits 7000 ms, there are DEFAULT_MAX_RETRIES retries, and the
                    // timeout grows by a factor of 1.5 per retry. Caching is off, so a cached
                    // response is never used for a submission.
                    withdrawRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(7000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
                    withdrawRequest.setShouldCache(false);
                    this.activity.requestQueue.add(withdrawRequest);
                    return;
                }
            default:
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.getUrl(this.activity.getApplicationContext()))));
                return;
        }
    }
}
