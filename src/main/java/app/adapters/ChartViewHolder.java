/*
 * Holds the name text and the clickable row layout of one chart row, filled by MultiTypeAdapter in
 * chart mode.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public RelativeLayout rowLayout;

    public ChartViewHolder(View view) {
        super(view);
    }
}
