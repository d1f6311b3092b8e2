/*
 * Lists BetEntry rows, each as a number label plus an editable amount. Each bind attaches a fresh
 * OtpTextWatcher in mode 0, which writes edits back into the entry in items and asks the
 * listener's activity to recompute its total.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.model.BetEntry;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zaltalio.starclub.R;

import java.util.ArrayList;
import java.util.List;

public final class BetGridAdapter extends Adapter {
    public final List items;
    public final BetResponseHandler listener;

    public BetGridAdapter(ArrayList betEntries, BetResponseHandler betResponseHandler) {
        this.items = betEntries;
        this.listener = betResponseHandler;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from number.hashCode(), so each entry's number is expected to be distinct for
        // the stable ids to stay unique.
        return ((BetEntry) this.items.get(position)).number.hashCode();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_grid_item, parent, false);
        BetViewHolder betViewHolder = new BetViewHolder(itemView);
        betViewHolder.numberView = itemView.findViewById(R.id.tvNumber);
        betViewHolder.amountView = itemView.findViewById(R.id.etAmount);
        return betViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        BetViewHolder betViewHolder = (BetViewHolder) holder;
        TextView textView = betViewHolder.numberView;
        EditText editText = betViewHolder.amountView;
        textView.setText(((BetEntry) this.items.get(position)).number);
        // The old watcher is detached before setText, so loading the stored amount is not taken as
        // a user edit and written back into items.
        if (betViewHolder.watcher != null) {
            editText.removeTextChangedListener(betViewHolder.watcher);
        }
        String amount = ((BetEntry) this.items.get(position)).amount;
        // A null amount shows as an empty field.
        if (amount == null) {
            amount = "";
        }
        String current = editText.getText() == null ? "" : editText.getText().toString();
        // setText runs only when the text differs, so a row already showing its amount keeps its
        // cursor.
        if (!amount.equals(current)) {
            editText.setText(amount);
            editText.setSelection(editText.getText().length());
        }
        betViewHolder.watcher = new OtpTextWatcher(this, 0, betViewHolder);
        editText.addTextChangedListener(betViewHolder.watcher);
    }
}
