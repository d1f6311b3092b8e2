package app.adapters;

import android.view.View;
import android.widget.Toast;

/**
 * Mode 0 reports a holiday and any other mode a closed market. Both vibrate before the toast.
 */
public final class ClosedMarketClickListener implements View.OnClickListener {
    public final ResultAdapter owner;
    public final int mode;

    public ClosedMarketClickListener(ResultAdapter resultAdapter, int mode) {
        this.mode = mode;
        this.owner = resultAdapter;
    }

    @Override
    public final void onClick(View view) {
        ResultAdapter resultAdapter;
        String message;
        switch (mode) {
            case 0:
                resultAdapter = owner;
                resultAdapter.vibrateDevice();
                message = "Today is HOLIDAY";
                break;
            default:
                resultAdapter = owner;
                resultAdapter.vibrateDevice();
                message = "Market is already closed";
        }

        // The toast uses the adapter's context.
        Toast.makeText(resultAdapter.context, (CharSequence) message, Toast.LENGTH_SHORT).show();
    }
}
