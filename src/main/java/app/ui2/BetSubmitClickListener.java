/*
 * Handles clicks for the bet screen's two buttons, chosen by the action code: 0 submits the
 * entered bets, and any other code offers to clear them. Submitting walks the jodi list, or the
 * open and close lists, and keeps only entries with a positive amount. It rejects the whole
 * submission if any kept amount falls outside the configured range, then checks the total against
 * the cached wallet balance. If everything passes, a loading dialog is stored on the activity and
 * a MultiBetRequest is queued, with BetResponseHandler handling its result. Clearing asks for
 * confirmation only when some amount is positive, and leaves the actual reset to
 * DialogActionListener action 5.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import com.zaltalio.starclub.MultiBetActivity;
import com.android.volley.DefaultRetryPolicy;
import app.model.BetEntry;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

public final class BetSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final MultiBetActivity activity;

    public BetSubmitClickListener(MultiBetActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MultiBetActivity ctx = activity;
                ArrayList<String> nums = new ArrayList<>();
                ArrayList<String> amts = new ArrayList<>();
                ArrayList<String> sess = new ArrayList<>();

                if ("jodi".equalsIgnoreCase(ctx.gameName)) {
                    for (BetEntry e : ctx.jodiNumbers) {
                        // Entries whose amount parses to zero or less are skipped silently. A
                        // single out-of-range amount stops the whole submission before anything is
                        // sent, even if earlier entries were valid.
                        int amt = MultiBetActivity.parseIntOrZero(e.amount);
                        if (amt > 0) {
                            if (amt < AppConfig.minAmount || amt > AppConfig.maxAmount) {
                                Toast.makeText(ctx, "Enter amount between " + AppConfig.minAmount + " - " + AppConfig.maxAmount, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            nums.add(e.number);
                            amts.add(String.valueOf(amt));
                        }
                    }
                } else {
                    // Each kept open or close entry adds one value each to nums, amts and sess, so
                    // the three lists stay index-aligned. Jodi entries add nothing to sess, which
                    // is then sent as an empty string.
                    String sessionType = "OPEN";
                    for (BetEntry e : ctx.openNumbers) {
                        int amt = MultiBetActivity.parseIntOrZero(e.amount);
                        if (amt > 0) {
                            if (amt < AppConfig.minAmount || amt > AppConfig.maxAmount) {
                                Toast.makeText(ctx, "Enter amount between " + AppConfig.minAmount + " - " + AppConfig.maxAmount, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            nums.add(e.number);
                            amts.add(String.valueOf(amt));
                            sess.add(sessionType);
                        }
                    }
                    sessionType = "CLOSE";
                    for (BetEntry e : ctx.closeNumbers) {
                        int amt = MultiBetActivity.parseIntOrZero(e.amount);
                        if (amt > 0) {
                            if (amt < AppConfig.minAmount || amt > AppConfig.maxAmount) {
                                Toast.makeText(ctx, "Enter amount between " + AppConfig.minAmount + " - " + AppConfig.maxAmount, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            nums.add(e.number);
                            amts.add(String.valueOf(amt));
                            sess.add(sessionType);
                        }
                    }
                }

                if (nums.isEmpty()) {
                    Toast.makeText(ctx, "Please enter amount for at least one number.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: open amounts "10" and "" plus close amount "20" give two items each in
                // nums and amts, OPEN and CLOSE in sess, and a total of 30.
                String numStr = MultiBetActivity.joinWithComma(nums);
                String amtStr = MultiBetActivity.joinWithComma(amts);
                String sesStr = sess.isEmpty() ? "" : MultiBetActivity.joinWithComma(sess);
                int total = 0;
                for (String a : amts) total += MultiBetActivity.parseIntOrZero(a);

                // The balance is the wallet value cached in preferences. A total above it only
                // shows a dialog, and no request is made.
                int walletBalance = MultiBetActivity.parseIntOrZero(ctx.prefs.getString("wallet", "0"));
                if (total > walletBalance) {
                    AlertDialog.Builder b = new AlertDialog.Builder(ctx);
                    b.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                    b.setCancelable(true);
                    b.setNegativeButton("Close", new DialogDismissListener(5));
                    b.show();
                } else {
                    // The new loader is stored on the activity before the request is queued,
                    // because BetResponseHandler hides the dialog through ctx.loader.
                    ctx.loader = new LoadingDialog(1, ctx);
                    ctx.loader.showLoading();

                    // Two separate BetResponseHandler instances serve as the success and error
                    // listeners. They share nothing but the activity.
                    StringRequest p = new MultiBetRequest(ctx, ctx.betUrl,
                            new BetResponseHandler(ctx),
                            new BetResponseHandler(ctx),
                            numStr, amtStr, total, sesStr);
                    // Sets an initial timeout of 0 ms, Volley's default retry count and a backoff
                    // multiplier of 1.0.
                    p.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
                    RequestQueues.newRequestQueue(ctx.getApplicationContext()).add(p);
                }
                break;

            default:
                MultiBetActivity ctx1 = activity;
                boolean hasAmount = false;
                // This pass only detects whether any amount is positive and stops at the first one
                // found. Close entries are checked only when no open entry had an amount.
                if ("jodi".equalsIgnoreCase(ctx1.gameName)) {
                    for (BetEntry e : ctx1.jodiNumbers) {
                        if (MultiBetActivity.parseIntOrZero(e.amount) > 0) { hasAmount = true; break; }
                    }
                } else {
                    for (BetEntry e : ctx1.openNumbers) {
                        if (MultiBetActivity.parseIntOrZero(e.amount) > 0) { hasAmount = true; break; }
                    }
                    if (!hasAmount) {
                        for (BetEntry e : ctx1.closeNumbers) {
                            if (MultiBetActivity.parseIntOrZero(e.amount) > 0) { hasAmount = true; break; }
                        }
                    }
                }
                // With no amounts entered, the click does nothing. The Cancel button has no
                // listener and only dismisses the dialog.
                if (hasAmount) {
                    new AlertDialog.Builder(ctx1)
                            .setTitle("Clear all amounts?")
                            .setMessage("This will remove all entered amounts.")
                            .setPositiveButton("Clear", new DialogActionListener(ctx1, 5))
                            .setNegativeButton("Cancel", null)
                            .show();
                }
                break;
        }
    }
}
