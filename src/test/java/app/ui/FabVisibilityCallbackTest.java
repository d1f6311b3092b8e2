/*
 * Drives FabVisibilityCallback by hand on two kinds of view: onAnimationStart makes the view
 * visible, and onAnimationEnd applies pendingVisibility unless onAnimationCancel came in between.
 * A later start and end apply the pending value again, so a cancel only affects the animation it
 * arrived in.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.appcompat.widget.ActionBarContextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zaltalio.starclub.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FabVisibilityCallbackTest {
    @Test
    public void showsOnStartAndAppliesThePendingVisibilityUnlessCancelled() {
        ActionBarContextView bar = new ActionBarContextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        bar.setVisibility(View.GONE);
        FabVisibilityCallback callback = new FabVisibilityCallback(bar);
        // The view starts GONE and the pending value is GONE too, so only the start callback can
        // have made it VISIBLE.
        callback.pendingVisibility = View.GONE;
        callback.onAnimationStart(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        callback.onAnimationCancel(bar);
        callback.onAnimationEnd(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        callback.onAnimationStart(bar);
        callback.onAnimationEnd(bar);
        assertEquals(View.GONE, bar.getVisibility());

        FloatingActionButton fab = new FloatingActionButton(bar.getContext());
        fab.setVisibility(View.GONE);
        FabVisibilityCallback fabCallback = new FabVisibilityCallback(fab);
        // A FloatingActionButton takes the same path, here with INVISIBLE as the value applied at
        // the end.
        fabCallback.pendingVisibility = View.INVISIBLE;
        fabCallback.onAnimationStart(fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fabCallback.onAnimationEnd(fab);
        assertEquals(View.INVISIBLE, fab.getVisibility());
    }
}
