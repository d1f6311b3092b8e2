/*
 * Opens a screen for a tapped market row of a ResultAdapter, reading the row's values from the
 * adapter's parallel lists by position. Mode 0 starts ChartActivity with a chart link made by
 * appending the market id to a fixed address; any other mode starts BetActivity with the market
 * id, close time and row id.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.BetActivity;
import com.zaltalio.starclub.ChartActivity;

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
        Intent intent;
        Context context;
        // Mode 0 returns after starting the chart; every other mode falls through to the bet
        // screen below.
        switch (mode) {
            case 0:
                intent = new Intent(context = owner.context, ChartActivity.class);
                // Intent.FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("href", "https://chart-service.example/apiclient/chart2/getChart.php?market=" + ((String) owner.ids.get(position)));
                context.startActivity(intent);
                return;
            default:
        }

        context = owner.context;
        intent = new Intent(context, BetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ids, closeTimes and rowIds each need an entry at position; the row id goes out under the
        // sp_time key.
        intent.putExtra("market", (String) owner.ids.get(position));
        intent.putExtra("timing", (String) owner.closeTimes.get(position));
        intent.putExtra("sp_time", (String) owner.rowIds.get(position));

        context.startActivity(intent);
    }
}
