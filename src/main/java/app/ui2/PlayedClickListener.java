/*
 * Click listener whose onClick does nothing, so attaching it consumes clicks without any action.
 */
package app.ui2;

import android.view.View;

public final class PlayedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
