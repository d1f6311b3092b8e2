/*
 * Holds one bet row's views and the watcher currently attached to its amount field, so
 * BetGridAdapter can detach that watcher on rebind.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BetViewHolder extends RecyclerView.ViewHolder {
    public EditText amountView;
    public TextView numberView;
    public OtpTextWatcher watcher;

    public BetViewHolder(View view) {
        super(view);
    }
}
