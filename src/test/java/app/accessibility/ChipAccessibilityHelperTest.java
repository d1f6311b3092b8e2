/*
 * Checks that the chip accessibility helper exposes the chip itself as virtual view 0. Once the
 * close icon is shown and has real bounds, the helper must also expose it as virtual view 1,
 * described and clickable like a button. The test then moves keyboard focus onto and off the icon,
 * records the drawable states the icon receives, and performs a click through the helper.
 */
package app.accessibility;

import static androidx.core.view.accessibility.AccessibilityNodeInfoCompat.ACTION_CLICK;
import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.chip.*;
import com.zaltalio.starclub.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipAccessibilityHelperTest {
    @Test
    public void exposesTheCloseIconAsAButtonThatClicksAndTakesFocus() {
        // Chip needs a Material Components theme, so the application context is wrapped in one.
        Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        chip.setText("Tag");
        List<String> iconStates = new ArrayList<>();
        // A stateful drawable receives the chip's state changes; each change is recorded as text,
        // and the true returned by add reports the state as changed.
        chip.setCloseIcon(new ColorDrawable() {
            @Override public boolean isStateful() { return true; }
            @Override protected boolean onStateChange(int[] state) { return iconStates.add(Arrays.toString(state)); }
        });
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        List<Integer> ids = new ArrayList<>();
        helper.getVisibleVirtualViews(ids);
        // With the close icon hidden, only the chip is listed.
        assertEquals(List.of(0), ids);
        chip.setCloseIconVisible(true);
        // Measuring, laying out and drawing give the drawable real bounds, which the close icon's
        // touch bounds checked below depend on.
        chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        chip.layout(0, 0, chip.getMeasuredWidth(), chip.getMeasuredHeight());
        chip.draw(new Canvas(Bitmap.createBitmap(chip.getWidth(), chip.getHeight(), Bitmap.Config.ARGB_8888)));
        ids.clear();
        helper.getVisibleVirtualViews(ids);
        assertEquals(List.of(0, 1), ids);

        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        helper.onPopulateNodeForVirtualView(1, node);
        // The description joins "Remove" with the chip text.
        assertEquals("Remove Tag", node.getContentDescription().toString());
        assertEquals("android.widget.Button", node.getClassName().toString());
        assertTrue(node.getActionList().contains(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK));
        assertTrue(node.isEnabled());
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        RectF touch = new RectF();
        drawable.getCloseIconTouchBounds(touch);
        Rect bounds = new Rect();
        node.getBoundsInParent(bounds);
        assertFalse(bounds.isEmpty());
        // The node's bounds are the close icon's touch bounds truncated to ints, so a left edge of
        // 12.7 becomes 12.
        assertEquals(new Rect((int) touch.left, (int) touch.top, (int) touch.right, (int) touch.bottom), bounds);
        AccessibilityNodeInfoCompat chipNode = AccessibilityNodeInfoCompat.obtain();
        helper.onPopulateNodeForVirtualView(0, chipNode);
        chipNode.getBoundsInParent(bounds);
        // The helper gives the chip node an empty description and empty bounds.
        assertEquals("", chipNode.getContentDescription().toString());
        assertTrue(bounds.isEmpty());

        // Focus on the icon sets the helper's flag and pushes the pressed state to the drawable.
        helper.onVirtualViewKeyboardFocusChanged(1, true);
        assertTrue(helper.closeIconFocused);
        // the focused close icon keeps the pressed state it was given until focus leaves
        assertEquals(Arrays.toString(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}), iconStates.get(iconStates.size() - 1));
        helper.onVirtualViewKeyboardFocusChanged(1, false);
        assertEquals(Arrays.toString(new int[]{android.R.attr.state_enabled}), iconStates.get(iconStates.size() - 1));
        List<View> closed = new ArrayList<>();
        chip.setOnCloseIconClickListener(closed::add);
        // The click returns true and calls the close icon listener with the chip itself.
        assertTrue(helper.onPerformActionForVirtualView(1, ACTION_CLICK, null));
        assertEquals(List.of(chip), closed);
    }
}
