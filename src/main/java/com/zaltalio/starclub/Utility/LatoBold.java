/*
 * Text view that, in each of its three constructors, swaps its typeface for a font loaded from the
 * app's assets. The three constructors cover creation from code, layout inflation and inflation
 * with a style attribute.
 */
package com.zaltalio.starclub.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn in Lato Bold (assets fonts/Lato-Bold.ttf).
 */
public class LatoBold extends AppCompatTextView {

    public LatoBold(Context context) {
        super(context);
        // Set after super, so it replaces any typeface chosen by XML attributes.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf"));
    }

    public LatoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf"));
    }

    public LatoBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf"));
    }
}
