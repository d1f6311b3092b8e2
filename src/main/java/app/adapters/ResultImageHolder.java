package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import n1.a1_2;

/**
 * The creating adapter assigns the view fields; until then they are null.
 */
public final class ResultImageHolder extends a1_2 {
  public TextView dateView, amountView, remarkView;
  public ImageView iconView;

  public ResultImageHolder(View itemView) {
    super(itemView);
  }
}
