/*
 * Implements TextWatcher with three empty callbacks, so attaching it to a field has no effect on
 * the text or the screen.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

// A TextWatcher that ignores all changes.
public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public final void afterTextChanged(Editable s) {
    }
}
