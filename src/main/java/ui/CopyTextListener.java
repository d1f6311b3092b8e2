/*
 * Dialog button handler that copies the text given at construction to the system clipboard and
 * confirms with a toast. It ignores both the button pressed and its mode.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zaltalio.starclub.ForgetPasswordActivity;

/**
 * "Copy" button of the password dialog (mode 0): puts the shown password on the clipboard.
 */
public final class CopyTextListener implements DialogInterface.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final String text;
    public final int mode;

    public CopyTextListener(ForgetPasswordActivity activity, String text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "password" and replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("password", this.text));
        Toast.makeText(this.activity, "Copied", Toast.LENGTH_SHORT).show();
    }
}
