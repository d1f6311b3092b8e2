/*
 * Plain holder with date, amount and remark text views and a status icon; all stay null until the
 * creating adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResultImageHolder extends RecyclerView.ViewHolder {
  public TextView dateText, amountText, remarkText;
  public ImageView statusIcon;

  public ResultImageHolder(View itemView) {
    super(itemView);
  }
}
