/*
 * Answers a tap on an unavailable market by vibrating through the owning ResultAdapter and showing
 * a short toast: mode 0 says the day is a holiday, and any other mode says the market is closed.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

public final class ClosedMarketClickListener implements View.OnClickListener {
    public final ResultAdapter owner;
    public final int mode;

    public ClosedMarketClickListener(ResultAdapter resultAdapter, int mode) {
        this.mode = mode;
        this.owner = resultAdapter;
    }

    @Override
    public final void onClick(View view) {
        String message;
        switch (mode) {
            case 0:
                owner.vibrateDevice();
                message = "Today is HOLIDAY";
                break;
            default:
                owner.vibrateDevice();
                message = "Market is already closed";
        }

        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }
}
