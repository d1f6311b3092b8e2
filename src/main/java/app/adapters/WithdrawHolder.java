/*
 * Holder for withdraw-request rows; HistoryAdapter in mode 1 finds these five LatoBold views and
 * sets text on each.
 */
package app.adapters;

import android.view.View;

import com.zaltalio.starclub.Utility.LatoBold;

import androidx.recyclerview.widget.RecyclerView;

public final class WithdrawHolder extends RecyclerView.ViewHolder {
   public LatoBold dateView, amountView, statusView, methodView, detailsView;

   public WithdrawHolder(View itemView) {
      super(itemView);
   }
}
