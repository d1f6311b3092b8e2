package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.BetActivity;
import com.zaltalio.starclub.ChartActivity;

/**
 * Mode 0 opens ChartActivity for the market at position. Any other mode opens BetActivity with the
 * market, its timing and sp_time.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ResultAdapter owner;
    public final int position;
    public final int mode;

    public ItemClickListener(ResultAdapter resultAdapter, int position, int mode) {
        this.mode = mode;
        this.owner = resultAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ResultAdapter resultAdapter;
        Intent intent;
        Context context;
        switch (mode) {
            case 0:
                resultAdapter = owner;
                intent = new Intent(context = ((ResultAdapter) resultAdapter).context, ChartActivity.class);
                // Same value as Intent.FLAG_ACTIVITY_NEW_TASK, which is required when the context
                // is not an Activity.
                intent.setFlags(268435456);
                // The market id is appended without encoding, so it must already be valid in a
                // query string.
                intent.putExtra("href", "https://chart-service.example/apiclient/chart2/getChart.php?market=" + ((String) ((ResultAdapter) resultAdapter).ids.get((int) position)));
                context.startActivity(intent);
                return;
            default:
        }

        // Mode 0 has already returned, so only other modes get here.
        resultAdapter = owner;
        context = ((ResultAdapter) resultAdapter).context;
        intent = new Intent(context, BetActivity.class);
        intent.setFlags(268435456);
        // ids, closeTimes and rowIds share one index and must be parallel lists.
        intent.putExtra("market", (String) ((ResultAdapter) resultAdapter).ids.get(position));
        intent.putExtra("timing", (String) ((ResultAdapter) resultAdapter).closeTimes.get(position));
        int indx = position;
        intent.putExtra("sp_time", (String) ((ResultAdapter) resultAdapter).rowIds.get(indx));

        context.startActivity(intent);
    }
}
