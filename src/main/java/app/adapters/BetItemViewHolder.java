/*
 * Holds the date, amount and remark text views and the delete icon of one bet row; BetListAdapter
 * fills these fields right after inflating the row.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BetItemViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;

    public TextView amountText;

    public TextView remarkText;

    public ImageView deleteIcon;

    public BetItemViewHolder(View view) {
        super(view);
    }
}
