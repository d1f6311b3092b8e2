/*
 * Text view whose three constructors (for code, layout inflation and styled inflation) each load a
 * regular-weight font from the app's assets and apply it in place of any typeface set earlier.
 */
package com.zaltalio.starclub.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn in Lato Regular (assets fonts/Lato-Regular.ttf).
 */
public class LatoNormal extends AppCompatTextView {

    public LatoNormal(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf"));
    }

    public LatoNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super has read the attributes, so this font takes precedence over them.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf"));
    }

    public LatoNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
