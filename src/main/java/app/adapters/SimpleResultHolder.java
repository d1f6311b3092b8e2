package app.adapters;

import android.view.View;
import android.widget.TextView;

import n1.a1_2;

/**
 * The adapter that creates this holder assigns its view fields after construction.
 */
public final class SimpleResultHolder extends a1_2 {
       public TextView date, amount, remark, status;

        public SimpleResultHolder(View itemView) {
            super(itemView);
        }
    }
