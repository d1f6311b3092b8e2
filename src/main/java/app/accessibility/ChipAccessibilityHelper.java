package app.accessibility;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.zaltalio.starclub.R;

import java.util.ArrayList;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.ChipDrawable;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;
    public boolean closeIconFocused;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(java.util.List list) {
        Chip chip;
        Rect rect;
        // Virtual view 0 is always listed. View 1 is added only when the chip has a close icon and
        // its ChipDrawable shows it; the close-icon click listener is not checked.
        list.add(Integer.valueOf(0));
        // a Rect is made; the value is not used
        rect = new Rect();
        chip = this.chip;
        if (chip.getCloseIcon() != null) {
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            if (chipDrawable != null) {
                if (!chipDrawable.isCloseIconVisible()) return;
                list.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.unwrap();
        String str = "";
        // Any id other than 1 gets an empty description and empty bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(new Rect());
            return;
        }
        Chip chip = this.chip;
        // Without a close-icon description, the chip text is formatted into the close-icon string.
        // Empty text is replaced with an empty string, and the result is trimmed.
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) node.unwrap().setContentDescription(closeIconContentDescription);
        else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int resId = R.string.mtrl_chip_close_icon_content_description;
            Object label = str;
            if (!TextUtils.isEmpty(text)) label = text;
            accessibilityNodeInfo.setContentDescription(context.getString(resId, new Object[]{label}).trim());

        }
        accessibilityNodeInfo.setBoundsInParent(closeIconBounds(chip));
        node.addAction(AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
        // Reported with the Button class name.
        node.setClassName(Button.class.getName());
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
        int[] state;
        Chip chip = this.chip;
        // Only virtual view 1 updates closeIconFocused, but every call still re-evaluates the
        // close icon's state.
        if (virtualViewId == 1) closeIconFocused = hasFocus;

        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        boolean pressed = closeIconFocused;
        if (chipDrawable.getCloseIcon() != null) {
            // Uses pressed plus enabled when closeIconFocused is set, otherwise enabled alone. The
            // chip redraws only when setCloseIconState reports a change.
            state = pressed ?
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} :
                    new int[]{android.R.attr.state_enabled};
            if (chipDrawable.setCloseIconState(state)) chip.invalidate();
        }
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        Chip chip = this.chip;
        // The close icon is hit only inside its touch bounds.
        return (chip.getCloseIcon() != null && closeIconBounds(chip).contains((int) x, (int) y)) ? 1 : 0;
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, android.os.Bundle arguments) {
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            if (virtualViewId == 0) return chip.performClick();
            if (virtualViewId == 1) return chip.performCloseIconClick();
        }
        return false;
    }

    /**
     * The close icon's touch bounds on the chip, cut to whole pixels.
     */
    public static Rect closeIconBounds(Chip chip) {
        android.graphics.RectF bounds = new android.graphics.RectF();
        ((ChipDrawable) chip.getChipDrawable()).getCloseIconTouchBounds(bounds);
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }
}
