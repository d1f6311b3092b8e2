package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import n1.a1_2;

/**
 * MultiTypeAdapter fills both fields right after inflating chart_layout.
 */
public final class ChartViewHolder extends a1_2 {
    public TextView nameView;

    public RelativeLayout rowLayout;

    public ChartViewHolder(View view) {
        super(view);
    }
}
