/*
 * Reacts to a compound button's checked change by dispatching on position. Position 0 casts the
 * held callback to CopyPaste and rebuilds its pairs from the current number field text. Any other
 * position returns without any effect.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.zaltalio.starclub.CopyPaste;

public final class CheckedChangeListener
implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final KeyEvent.Callback callback;

    public CheckedChangeListener(KeyEvent.Callback callback, int position) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.position) {
            default: {
                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
            case 0: 
        }
        // Position 0 requires a CopyPaste as the callback; any other callback type throws
        // ClassCastException here. The new checked state is ignored and only the field text is
        // used.
        CopyPaste copyPaste = (CopyPaste)this.callback;
        // A null getText() becomes an empty string, so buildPairs always receives a non-null
        // argument.
        copyPaste.buildPairs(copyPaste.numberField.getText() == null ? "" : copyPaste.numberField.getText().toString());
    }
}
