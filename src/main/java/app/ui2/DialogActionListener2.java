package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaltalio.starclub.MainActivity;

/**
 * Dialog button that opens its URL; mode 2 is "Update Now" of the update dialog, which opens the
 * download link.
 */
public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;
    public final int mode;

    public DialogActionListener2(MainActivity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
