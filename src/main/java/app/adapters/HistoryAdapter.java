/*
 * Feeds a RecyclerView with one of two row kinds, and the constructor that ran decides which. The
 * Context constructor sets mode 0 for transaction rows, and the other constructor sets mode 1 for
 * withdraw-request rows. Both modes read parallel lists at the same position, and only items sets
 * the row count, so every other list must be at least as long as items. The shared fields hold
 * different columns in each mode. source is a Context in mode 0 but the status list in mode 1, so
 * the switches that create and bind rows must agree on mode.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.starclub.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryAdapter extends RecyclerView.Adapter {

   /**
    * Cast to Context only in mode 0, for colour lookups, and cast to ArrayList in mode 1. If the
    * object has the wrong type for the mode, binding fails with ClassCastException.
    */
   public final Object source;
   public final ArrayList items, remarks, methods, states;
   /**
    * Never changes after construction. The switches treat 0 as transactions and any other value as
    * withdraw requests.
    */
   public final int mode;

   public HistoryAdapter(ArrayList items, ArrayList remarks, ArrayList methods, ArrayList states, ArrayList statuses) {
      mode = 1;
      this.items = items;
      this.methods = methods;
      this.remarks = remarks;
      this.states = states;
      this.source = statuses;
   }

   public HistoryAdapter(Context source, ArrayList items, ArrayList remarks, ArrayList methods, ArrayList states) {
      mode = 0;
      this.source = source;
      this.items = items;
      this.remarks = remarks;
      this.methods = methods;
      this.states = states;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (mode) {
         case 0: {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction, parent, false);
            TransactionHolder holder = new TransactionHolder(itemView);
            holder.dateView = itemView.findViewById(R.id.date);
            holder.amountView = itemView.findViewById(R.id.amount);
            holder.remarkView = itemView.findViewById(R.id.remark);
            return holder;
         }
         default: {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_requests, parent, false);
            WithdrawHolder holder = new WithdrawHolder(itemView);
            holder.dateView = itemView.findViewById(R.id.date);
            holder.amountView = itemView.findViewById(R.id.amount);
            holder.statusView = itemView.findViewById(R.id.status);
            holder.methodView = itemView.findViewById(R.id.payment_method);
            holder.detailsView = itemView.findViewById(R.id.payment_details);
            return holder;
         }
      }
   }

   @Override
   public int getItemCount() {
      switch (mode) {
         case 0:
            return items.size();
         default:
            return items.size();
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (mode) {
         case 0: {
            TransactionHolder history = (TransactionHolder) holder;
            Context context = (Context) source;
            history.dateView.setText((CharSequence) items.get(position));
            history.remarkView.setText((CharSequence) remarks.get(position));
            // In mode 0 the methods list carries the amount text shown in amountView.
            history.amountView.setText((CharSequence) methods.get(position));
            // Only the exact string "1" colours the amount green, any other text turns it red, and
            // a null entry throws. The colour is set on both branches because a recycled holder
            // keeps its last colour.
            if (((String) states.get(position)).equals("1")) {
               history.amountView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else {
               history.amountView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }

         }
         break;
         default: {
            WithdrawHolder history = (WithdrawHolder) holder;
            // Mode 1 mapping: states gives the date, items the amount, methods the method, remarks
            // the details and source the status.
            history.dateView.setText((CharSequence) states.get(position));
            history.amountView.setText((CharSequence) items.get(position));
            history.methodView.setText((CharSequence) methods.get(position));
            history.detailsView.setText((CharSequence) remarks.get(position));
            history.statusView.setText((CharSequence) ((ArrayList) source).get(position));
         }
         break;
      }

   }
}
