/*
 * Handles clicks on the CopyPaste screen. For a bet it checks, in order, that numbers were
 * entered, that the amount field parses to at least AppConfig.minAmount, that the screen's
 * totalAmount lies in 5 to 10000, and that it does not exceed the wallet balance saved in
 * preferences. The first failing check shows an error and stops. When all checks pass, it shows a
 * loading dialog and queues a BetRequest whose reply and error both go to AccountStatusHandler.
 */
package app.ui2;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.CopyPaste;

import java.util.Locale;

// Click listener of the CopyPaste screen: kind 0 closes it, any other kind validates and places the bet.
public final class CopyPasteClickListener implements View.OnClickListener {
    public final int kind;
    public final CopyPaste owner;

    public CopyPasteClickListener(CopyPaste owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                owner.finish();
                break;
            }
            default: {
                if (owner.numbers.isEmpty()) {
                    Toast.makeText(owner, "Enter valid bet", Toast.LENGTH_SHORT).show();
                } else {
                    // An unparseable amount counts as 0.
                    String amt = owner.amountField.getText() == null ? "" : owner.amountField.getText().toString().trim();
                    int amtInt = 0;
                    // An empty field fails the check below without being parsed.
                    boolean ok = !amt.isEmpty();
                    if (ok) {
                        try {
                            amtInt = Integer.parseInt(amt);
                        } catch (Exception ex) {
                        }
                    }
                    // Example: with minAmount 10, typing 5 sets the error on the field and nothing
                    // is sent.
                    if (!ok || amtInt < AppConfig.minAmount) {
                        owner.amountField.setError(String.format(Locale.getDefault(), "Enter amount between %d - %d", AppConfig.minAmount, AppConfig.maxAmount));
                    } else {
                        // This range uses the screen's totalAmount, not the number just parsed
                        // from the field.
                        int amountNum = owner.totalAmount;
                        if (amountNum < 5 || amountNum > 10000) {
                            new AlertDialog.Builder(owner)
                                    .setMessage("You can only bet between 5 coins to 10000 INR")
                                    .setNegativeButton("Okay", new DialogDismissListener(0))
                                    .show();
                            // The break leaves the switch, so no request is built after the
                            // dialog.
                            break;
                        }
                        // The total must be covered by the saved wallet balance; an unparseable balance counts as 0.
                        android.content.SharedPreferences prefs = owner.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                        String bal = prefs.getString("wallet", "0");
                        int balInt = 0;
                        try { balInt = Integer.parseInt(bal); } catch (Exception ignored) {}
                        // Example: a saved wallet of "300" and a total of 500 opens the recharge
                        // dialog; a missing wallet key reads as "0", so any positive total opens
                        // it.
                        if (owner.totalAmount > balInt) {
                            new AlertDialog.Builder(owner)
                                    .setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play")
                                    .setPositiveButton("Recharge", new DialogActionListener(owner, 0))
                                    .setNegativeButton("Cancel", new DialogDismissListener(1))
                                    .show();
                            // As above, the break skips building the request.
                            break;
                        }
                        // Build the bet request with a 7s timeout and queue it.
                        String joinedNumbers = TextUtils.join(",", owner.numbers);
                        String joinedAmounts = TextUtils.join(",", owner.amounts);
                        // types gets one COPYPASTE entry per number, so it lines up with the
                        // joined numbers and amounts; three numbers give
                        // COPYPASTE,COPYPASTE,COPYPASTE.
                        int size = owner.numbers.size();
                        String types = "";
                        if (size > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < size; i++) {
                                if (i > 0) sb.append(",");
                                sb.append("COPYPASTE");
                            }
                            types = sb.toString();
                        }
                        String total = String.valueOf(owner.totalAmount);
                        // The loader is stored on the owner, replacing any earlier one, before the
                        // request is queued.
                        owner.loader = new LoadingDialog(1, owner);
                        owner.loader.showLoading();
                        StringRequest req = new BetRequest(owner, owner.apiUrl,
                                new AccountStatusHandler(owner), new AccountStatusHandler(owner),
                                joinedNumbers, joinedAmounts, total, types, 0);
                        // Volley grows the timeout by the multiplier on each retry, so after the
                        // first 7000 ms timeout the next attempt allows 7000 + 7000 × 1.5 = 17500
                        // ms.
                        req.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
                        // A request queue is obtained through newRequestQueue on every bet click.
                        RequestQueues.newRequestQueue(owner.getApplicationContext()).add(req);
                    }
                }
                break;
            }
        }
    }
}
