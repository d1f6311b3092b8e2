package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zaltalio.starclub.WithdrawActivity;

/**
 * Payout mode spinner of the withdraw screen (mode 1): shows the input group of the chosen mode.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final WithdrawActivity activity;

    public SelectionListener(int mode, WithdrawActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.setMode(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
