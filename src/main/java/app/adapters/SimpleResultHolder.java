/*
 * Plain holder with four public text views that stay null until the creating adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleResultHolder extends RecyclerView.ViewHolder {
       public TextView date, amount, remark, status;

        public SimpleResultHolder(View itemView) {
            super(itemView);
        }
    }
