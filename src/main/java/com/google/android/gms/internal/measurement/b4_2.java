package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The loading dialog: a dialog that cannot be cancelled and shows an indeterminate ProgressBar.
 * K shows it and C hides it; each does nothing when the dialog is already in that state.
 */
public final class b4_2 extends Dialog {

    public b4_2(int mode, Activity activity) {
        super(activity);
        setCancelable(false);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }

    public final void K() {
        if (!isShowing()) {
            show();
        }
    }

    public final void C() {
        if (isShowing()) {
            dismiss();
        }
    }
}
