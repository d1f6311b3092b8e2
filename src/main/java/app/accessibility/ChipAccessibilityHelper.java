package app.accessibility;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.zaltalio.starclub.R;

import java.util.ArrayList;

import o0.f;
import o0.k_2;

import u0.b_2;

import app.accessibility.c_2;

public final class ChipAccessibilityHelper extends b_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList list) {
        Chip chip;
        Rect rect;
        // Virtual view 0 is always listed. View 1 is added only when chip.c() holds, chip.r is
        // non-null with g0 set, and chip.u is non-null.
        list.add(Integer.valueOf(0));
        // static field read; the value is not used
        rect = Chip.J;
        chip = this.chip;
        if (chip.c()) {
            c_2 chipDrawable = chip.r;
            if (chipDrawable != null) {
                if (!chipDrawable.g0 || chip.u == null) return;
                list.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void o(int virtualViewId, k_2 node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        String str = "";
        // Any id other than 1 gets an empty description and Chip.J as bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.J);
            return;
        }
        Chip chip = this.chip;
        // Without a close-icon description, the chip text is formatted into the close-icon string.
        // Empty text is replaced with an empty string, and the result is trimmed.
        CharSequence closeIconContentDescription2 = chip.getCloseIconContentDescription();
        if (closeIconContentDescription2 != null) node.a.setContentDescription(closeIconContentDescription2);
        else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int resId = R.string.mtrl_chip_close_icon_content_description;
            Object label = str;
            if (!TextUtils.isEmpty(text)) label = text;
            accessibilityNodeInfo.setContentDescription(context.getString(resId, new Object[]{label}).trim());

        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.b(f.g);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
        // Reported with the Button class name.
        node.i(Button.class.getName());
    }

    @Override
    public final void p(int virtualViewId, boolean hasFocus) {
        int[] state;
        Chip chip = this.chip;
        // Only virtual view 1 updates chip.z, but every call still re-evaluates the drawable
        // state.
        if (virtualViewId == 1) chip.z = hasFocus;

        c_2 chipDrawable = chip.r;
        boolean pressed = chip.z;
        if (chipDrawable.h0 != null) {
            // Uses pressed plus enabled when chip.z is set, otherwise c_2.b1. The chip refreshes
            // only when R(state) returns true.
            state = pressed ?
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} :
                    c_2.b1;
            if (com.zaltalio.starclub.R(state)) chip.refreshDrawableState();
        }
    }
}
