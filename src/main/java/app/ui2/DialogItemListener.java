package app.ui2;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zaltalio.starclub.MainActivity;

import java.util.Locale;

/**
 * Item listener of the language dialog (mode 1): switches the app to the chosen language code and
 * recreates the screen.
 */
public final class DialogItemListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] codes;
    public final int mode;

    public DialogItemListener(MainActivity activity, String[] codes, int mode) {
        this.activity = activity;
        this.codes = codes;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Locale locale = new Locale(codes[which]);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        dialog.dismiss();
        activity.recreate();
    }
}
