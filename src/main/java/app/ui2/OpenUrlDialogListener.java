package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaltalio.starclub.MainActivity;

/**
 * Dialog button that opens its URL; mode 2 is "Update Now" of the update dialog, which opens the
 * download link.
 */
public final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;
    public final int mode;

    public OpenUrlDialogListener(MainActivity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
