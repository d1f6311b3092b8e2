/*
 * Sends each click on the wallet screen to a navigation action chosen by the integer type fixed at
 * construction. Type 0 runs the screen's back-press dispatch, so registered back callbacks can
 * handle the press before the screen closes. Types 1 to 5 open the deposit, withdraw, withdraw
 * history, played and win history screens, and any other type opens the ledger. Every launch sets
 * FLAG_ACTIVITY_NEW_TASK and passes no extras.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.LedgerActivity;
import com.zaltalio.starclub.PlayedActivity;
import com.zaltalio.starclub.WalletActivity;
import com.zaltalio.starclub.WinHistoryActivity;
import com.zaltalio.starclub.WithdrawActivity;
import com.zaltalio.starclub.WithdrawHistoryActivity;

public final class WalletClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 5 have fixed targets; every other value, including negatives, opens the ledger.
     */
    public final int type;
    public final WalletActivity activity;

    public WalletClickListener(final WalletActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
            {
                // Going through the dispatcher instead of calling finish() lets any registered
                // OnBackPressedCallback take the press first.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1:
            {
                final Intent intent = new Intent(this.activity, DepositMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            case 2: {
                final Intent intent = new Intent(this.activity, WithdrawActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            case 3: {
                final Intent intent = new Intent(this.activity, WithdrawHistoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            case 4: {
                final Intent intent = new Intent(this.activity, PlayedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            case 5: {
                final Intent intent = new Intent(this.activity, WinHistoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
            // The fallback serves the ledger button and any unexpected type alike, so a wrong type
            // opens the ledger rather than doing nothing.
            default: {
                final Intent intent = new Intent(this.activity, LedgerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
