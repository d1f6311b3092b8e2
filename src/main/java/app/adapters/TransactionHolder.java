/*
 * Holder for transaction rows; HistoryAdapter in mode 0 assigns these three views after inflating
 * the row.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TransactionHolder extends RecyclerView.ViewHolder {
    public TextView dateView, amountView, remarkView;

    public TransactionHolder(View itemView) {
        super(itemView);
    }
}
