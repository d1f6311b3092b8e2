package app.ui2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;

import app.adapters.BetListAdapter;

/**
 * Row-delete receiver of the bet lists: removes the row whose index is the "number" extra from the
 * three parallel lists, rebinds the list and updates the total. Mode 5 serves CopyPaste, 6
 * CrossingActivity.
 */
public final class RowDeleteReceiver extends BroadcastReceiver {
    public final int mode;
    public final Activity activity;

    public RowDeleteReceiver(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int index = Integer.parseInt(intent.getStringExtra("number"));
        switch (this.mode) {
            case 5: {
                CopyPaste copyPaste = (CopyPaste) this.activity;
                copyPaste.numbers.remove(index);
                copyPaste.amounts.remove(index);
                copyPaste.totals.remove(index);
                copyPaste.recyclerView.setAdapter(new BetListAdapter(copyPaste, copyPaste.numbers, copyPaste.amounts, copyPaste.totals, 0));
                copyPaste.updateTotal();
                return;
            }
            default: {
                CrossingActivity crossing = (CrossingActivity) this.activity;
                crossing.numbers.remove(index);
                crossing.amounts.remove(index);
                crossing.totals.remove(index);
                crossing.recyclerView.setAdapter(new BetListAdapter(crossing, crossing.numbers, crossing.amounts, crossing.totals, 1));
                crossing.updateTotal();
            }
        }
    }
}
