/*
 * Feeds a RecyclerView with bet rows kept as parallel lists, one index per row, in one of three
 * layouts chosen by viewType for the adapter's whole life rather than per item. Mode 0 shows
 * deletable bets, mode 1 shows rows with a status icon, and the four-list constructor sets mode 2
 * for played bets. onCreateViewHolder builds the holder for the mode and onBindViewHolder fills it
 * from the lists at the row's position, with the size of dates giving the row count.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.starclub.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActionClickListener;

public final class BetListAdapter extends RecyclerView.Adapter {
    /**
     * Row dates; their count is the item count in every mode.
     */
    public final ArrayList dates;
    /**
     * In mode 2 this holds the market names from the four-list constructor, shown in the
     * R.id.bazar view.
     */
    public final ArrayList amounts;
    /**
     * In mode 2 this holds the bet amounts, shown with a rupee sign appended.
     */
    public final ArrayList remarks;
    /**
     * Layout mode fixed at construction: 0 and 1 come from the first constructor, 2 from the
     * four-list one; any other value takes the default branches.
     */
    public final int viewType;
    /**
     * A Context when set by the first constructor, used by ChartOrDeleteClickListener to send its
     * broadcast; in mode 2 it is the list of bet texts, cast back to ArrayList when binding.
     */
    public final Object context;

    public BetListAdapter(Context context, ArrayList dates, ArrayList amounts, ArrayList remarks, int viewType) {
        this.viewType = viewType;

        // Mode 1 stores the lists as given, even null, which getItemCount tolerates through its
        // null check on dates; every other mode given to this constructor swaps null lists for
        // empty ones.
        switch (viewType) {
            case 1:
                this.context = context;
                this.dates = dates;
                this.amounts = amounts;
                this.remarks = remarks;
                return;
            default:
                this.context = context;
                if (dates == null) dates = new ArrayList();
                this.dates = dates;
                if (amounts == null) amounts = new ArrayList();
                this.amounts = amounts;
                if (remarks == null) remarks = new ArrayList();
                this.remarks = remarks;
                return;
        }
    }

    // played bets: dates, markets, amounts and bet texts
    public BetListAdapter(ArrayList dates, ArrayList markets, ArrayList amounts, ArrayList betTexts) {
        // Mode 2 reuses the generic fields: markets go in amounts, amounts in remarks and bet
        // texts in context, matching the view ids used for played rows in onCreateViewHolder.
        this.viewType = 2;

        this.dates = dates;
        this.amounts = markets;
        this.remarks = amounts;
        this.context = betTexts;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 and 1 return 0 for a null dates list; the default branch calls size() with no
        // null check, so mode 2 needs a non-null dates list.
        switch (viewType) {
            case 0:
                if (dates == null) return 0;
                return dates.size();

            case 1:
                if (dates != null) return dates.size();
                return 0;

            default:
                return dates.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.single_bets, viewGroup, false);

                holder = new BetItemViewHolder(itemView);
                ((BetItemViewHolder) holder).
                        dateText = itemView.findViewById(R.id.date);

                ((BetItemViewHolder) holder).
                        amountText = itemView.findViewById(R.id.amount);

                ((BetItemViewHolder) holder).
                        remarkText = itemView.findViewById(R.id.remark);

                ((BetItemViewHolder) holder).
                        deleteIcon = itemView.findViewById(R.id.delete);

                break;

            case 1:
                itemView = LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.single_bets, viewGroup, false);

                // Mode 1 inflates the same single_bets layout as mode 0 but binds its R.id.delete
                // view as a status icon.
                holder = new ResultImageHolder(itemView);
                ((ResultImageHolder) holder).
                        dateText = itemView.findViewById(R.id.date);

                ((ResultImageHolder) holder).
                        amountText = itemView.findViewById(R.id.amount);

                ((ResultImageHolder) holder).
                        remarkText = itemView.findViewById(R.id.remark);

                ((ResultImageHolder) holder).
                        statusIcon = itemView.findViewById(R.id.delete);

                break;
            default:
                itemView = LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.played, viewGroup, false);

                // Played rows map fields by view id: amount shows R.id.bazar (the market), remark
                // shows R.id.amount and status shows R.id.bet.
                holder = new SimpleResultHolder(itemView);

                ((SimpleResultHolder) holder).
                        date = itemView.findViewById(R.id.date);

                ((SimpleResultHolder) holder).
                        amount = itemView.findViewById(R.id.bazar);

                ((SimpleResultHolder) holder).
                        remark = itemView.findViewById(R.id.amount);

                ((SimpleResultHolder) holder).
                        status = itemView.findViewById(R.id.bet);
                break;
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultImageHolder holder;
        BetItemViewHolder betHolder;
        String date, amount, remark;
        switch (viewType) {
            case 0:
                betHolder = (BetItemViewHolder) viewHolder;
                // Positions past the end of a shorter list fall back to an empty string, and null
                // amount or remark entries show as empty; for example, position 3 with only 2
                // remarks shows a blank remark.
                date = amount = remark = "";
                if (position < dates.size()) date = (String) dates.get(position);
                if (position < amounts.size()) amount = (String) amounts.get(position);
                if (position < remarks.size()) remark = (String) remarks.get(position);

                betHolder.dateText.setText(date);
                betHolder.remarkText.setText(remark != null ? remark : "");
                betHolder.amountText.setText(amount != null ? amount : "");
                // Mode 1 of ChartOrDeleteClickListener broadcasts a delete request carrying this
                // position as a string, sent through the Context in the context field.
                betHolder.deleteIcon.setOnClickListener(
                        new ChartOrDeleteClickListener(
                                this,
                                position,
                                1));
                break;
            case 1:

                // Unlike mode 0, mode 1 reads all three lists at the position with no bounds
                // check.
                holder = (ResultImageHolder) viewHolder;
                holder.dateText.setText(
                        (CharSequence) dates.
                                get(position));
                holder.remarkText.setText(
                        (CharSequence) remarks.
                                get(position));
                holder.amountText.setText(
                        (CharSequence) this.amounts.
                                get(position));
                holder.statusIcon.setOnClickListener(
                        new ActionClickListener(
                                this,
                                1,
                                holder));
                break;
            // Mode 2 appends a rupee sign to the amount, so "500" shows as "500₹", and reads the
            // bet text from the context field, which only the four-list constructor fills with a
            // list.
            default:
                ((SimpleResultHolder) viewHolder)
                        .date.setText((CharSequence) dates.get(position));
                ((SimpleResultHolder) viewHolder)
                        .amount.setText((CharSequence) amounts.get(position));
                ((SimpleResultHolder) viewHolder)
                        .remark.setText(((String) remarks.get(position)) + "₹");

                ((SimpleResultHolder) viewHolder)
                        .status.setText((CharSequence) ((ArrayList) this.context).get(position));
        }
    }
}
