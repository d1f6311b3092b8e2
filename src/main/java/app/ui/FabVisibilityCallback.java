/*
 * Animation listener that makes the view visible when an animation starts. When an animation ends
 * without a cancel, it applies pendingVisibility. Each start clears the cancel flag, so a cancel
 * only affects the run it interrupted.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class FabVisibilityCallback implements ViewPropertyAnimatorListener {

    public final View view;

    public boolean cancelled = false;

    /**
     * Applied when an uncancelled animation ends; the default 0 equals View.VISIBLE.
     */
    public int pendingVisibility = 0;

    public FabVisibilityCallback(ActionBarContextView view) {
        this.view = view;
    }

    public FabVisibilityCallback(FloatingActionButton view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(View v) {
        if (cancelled) {
            return;
        }
        // Skip the end-of-animation work once the animation was cancelled.
        view.setVisibility(this.pendingVisibility);
    }

    @Override
    public void onAnimationCancel(View v) {
        cancelled = true;
    }

    @Override
    public void onAnimationStart(View v) {
        view.setVisibility(View.VISIBLE);
        cancelled = false;
    }
}
