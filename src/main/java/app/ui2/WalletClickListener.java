package app.ui2;

import android.content.Context;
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
                int state = WalletActivity.state;
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1:
            {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)DepositMoneyActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
            case 2: {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)WithdrawActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
            case 3: {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)WithdrawHistoryActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
            case 4: {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)PlayedActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
            case 5: {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)WinHistoryActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
            default: {
                int state = WalletActivity.state;
                this.activity.getClass();
                final Intent intent = new Intent((Context)this.activity, (Class)LedgerActivity.class).setFlags(268435456);
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
