package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The loading dialog: a dialog that cannot be cancelled and shows an indeterminate ProgressBar.
 * showLoading shows it and hideLoading hides it; each does nothing when the dialog is already in
 * that state.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(int mode, Activity activity) {
        super(activity);
        setCancelable(false);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }

    public final void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    public final void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
