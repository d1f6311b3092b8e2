package app.adapters;

import android.view.View;
import android.widget.TextView;

import n1.a1_2;

/**
 * HistoryAdapter fills these fields in mode 0 right after inflating the row.
 */
public final class TransactionHolder extends a1_2 {
    public TextView dateView, amountView, remarkView;

    public TransactionHolder(View itemView) {
        super(itemView);
    }
}
