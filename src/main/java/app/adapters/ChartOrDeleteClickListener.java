/*
 * Handles a row tap for two adapters, chosen by mode: mode 0 opens ChartActivity for a
 * MultiTypeAdapter chart row, and any other mode broadcasts a delete request for a BetListAdapter
 * row.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.ChartActivity;

import androidx.recyclerview.widget.RecyclerView;

public final class ChartOrDeleteClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int mode;

    public ChartOrDeleteClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The owner is cast per mode, so mode 0 needs a MultiTypeAdapter whose contextOrRoles is a
        // Context, and other modes need a BetListAdapter holding a Context.
        switch (mode) {
            case 0:
                MultiTypeAdapter chartAdapter = (MultiTypeAdapter) owner;
                Context context = (Context) chartAdapter.contextOrRoles;
                // The row's link from secondaryTexts goes out as the href extra.
                context.startActivity(new Intent(context, ChartActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                        putExtra("href", (String) chartAdapter.secondaryTexts.get(position)
                        ));
                return;
            default:
                Intent intent = new Intent("com.zaltalio.rammatka.ACTION_DELETE_ROW");
                intent.putExtra("number", String.valueOf(position));
                ((Context) ((BetListAdapter) owner).
                        context).sendBroadcast(intent);
        }
    }
}
