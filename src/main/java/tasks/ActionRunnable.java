package tasks;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Posted after a field is given an error and focus (mode 9 on the deposit screen, 10 on the
 * withdraw screen): shows the soft keyboard for that field.
 */
public final class ActionRunnable implements Runnable {
    public final Activity activity;
    public final int mode;
    public final EditText field;

    public ActionRunnable(Activity activity, int mode, EditText field) {
        this.activity = activity;
        this.mode = mode;
        this.field = field;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(this.field, InputMethodManager.SHOW_IMPLICIT);
    }
}
