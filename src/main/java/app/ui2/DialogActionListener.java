/*
 * Routes a dialog button press to one of several screen-specific actions, chosen by the code
 * passed at construction. Each case casts the stored activity to the one type it expects, so the
 * code must be paired with the matching activity or the click throws ClassCastException. The
 * actions include opening the support link in an external viewer, returning to the main or login
 * screen while finishing the current one, and recording when an update prompt was dismissed.
 * Others reset every entered bet amount or open the withdrawal history. Code 5 is used by the bet
 * screen's clear prompt and code 7 by the UPI payment success dialog.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.config.AppConfig;
import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;
import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.ForgetPasswordActivity;
import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.MultiBetActivity;
import com.zaltalio.starclub.QrCodeActivity;
import com.zaltalio.starclub.UpiActivity;
import com.zaltalio.starclub.UpiPaymentActivity;
import com.zaltalio.starclub.WithdrawActivity;
import com.zaltalio.starclub.WithdrawHistoryActivity;
import app.model.BetEntry;


/**
 * Click listener for dialog buttons; the action code selects what the button does.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Codes 0 to 8 each select a case. Any other value falls to the withdraw-history branch.
     */
    public final int action;
    public final BaseActivity target;

    public DialogActionListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // Cases 0 and 1 differ only in the activity type they cast to. Both open the URL from
            // AppConfig with ACTION_VIEW and dismiss the dialog.
            case 0: {
                Context ctx = (CopyPaste) target;
                String supportUrl = AppConfig.getSupportUrl(ctx.getApplicationContext());
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
                dialog.dismiss();
                break;
            }
            case 1: {
                Context ctx = (CrossingActivity) target;
                String supportUrl = AppConfig.getSupportUrl(ctx.getApplicationContext());
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
                dialog.dismiss();
                break;
            }
            case 2: {
                DepositMoneyActivity ctx = (DepositMoneyActivity) target;
                ctx.startActivity(new Intent(ctx.getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                ctx.finish();
                break;
            }
            case 3: {
                ForgetPasswordActivity ctx = (ForgetPasswordActivity) target;
                Intent loginIntent = new Intent(ctx.getApplicationContext(), LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(loginIntent);
                ctx.finish();
                break;
            }
            case 4: {
                // The timestamp is System.currentTimeMillis() and is overwritten on every
                // dismissal.
                MainActivity ctx = (MainActivity) target;
                // Remember when the update prompt was dismissed
                ctx.getSharedPreferences("update_prefs", Context.MODE_PRIVATE)
                        .edit().putLong("last_dismissed", System.currentTimeMillis()).apply();
                break;
            }
            case 5: {
                MultiBetActivity ctx = (MultiBetActivity) target;
                // Mirrors the submit path: jodi games use only jodiNumbers, while other games
                // reset both the open and close lists. Amounts become empty strings rather than
                // "0".
                if ("jodi".equalsIgnoreCase(ctx.gameName)) {
                    for (BetEntry e : ctx.jodiNumbers) e.amount = "";
                    // Null adapters are skipped. Otherwise notifyDataSetChanged redraws the
                    // cleared amounts.
                    if (ctx.jodiAdapter != null) ctx.jodiAdapter.notifyDataSetChanged();
                } else {
                    for (BetEntry e : ctx.openNumbers) e.amount = "";
                    for (BetEntry e : ctx.closeNumbers) e.amount = "";
                    if (ctx.openAdapter != null) ctx.openAdapter.notifyDataSetChanged();
                    if (ctx.closeAdapter != null) ctx.closeAdapter.notifyDataSetChanged();
                }
                // updateTotal runs after every list is cleared, so the displayed total reflects
                // the reset.
                ctx.updateTotal();
                Toast.makeText(ctx, "Cleared all amounts", Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                QrCodeActivity ctx = (QrCodeActivity) target;
                // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK empties the existing task before
                // MainActivity starts, so back does not return to the payment screens. Cases 7 and
                // 8 do the same.
                ctx.startActivity(new Intent(ctx.getApplicationContext(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                ctx.finish();
                break;
            }
            case 7: {
                UpiActivity ctx = (UpiActivity) target;
                ctx.startActivity(new Intent(ctx.getApplicationContext(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                ctx.finish();
                break;
            }
            case 8: {
                UpiPaymentActivity ctx = (UpiPaymentActivity) target;
                ctx.startActivity(new Intent(ctx.getApplicationContext(), MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                ctx.finish();
                break;
            }
            default: {
                WithdrawActivity ctx = (WithdrawActivity) target;
                dialog.dismiss();
                // Unlike the other cases, this intent uses the activity itself as its context
                // rather than the application context.
                Intent historyIntent = new Intent(ctx, WithdrawHistoryActivity.class);
                historyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(historyIntent);
                ctx.finish();
                break;
            }
        }
    }
}
