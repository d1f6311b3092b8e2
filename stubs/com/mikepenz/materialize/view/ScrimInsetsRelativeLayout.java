// Stand-in for com.mikepenz.materialize.view.ScrimInsetsRelativeLayout, whose insets and scrim fields are private.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps the system-window insets (o) and the scrim drawn over them (n).
 */
public class ScrimInsetsRelativeLayout extends RelativeLayout {
    public Rect o;
    public Drawable n;

    public ScrimInsetsRelativeLayout(Context context) {
        super(context);
    }
}
