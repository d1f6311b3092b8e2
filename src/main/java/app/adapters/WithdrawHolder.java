package app.adapters;

import android.view.View;

import com.zaltalio.starclub.Utility.LatoBold;

import n1.a1_2;

/**
 * HistoryAdapter fills these fields in mode 1 right after inflating.
 */
public final class WithdrawHolder extends a1_2 {
   public LatoBold dateView, amountView, statusView, methodView, detailsView;

   public WithdrawHolder(View itemView) {
      super(itemView);
   }
}
