package app.ui2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import com.zaltalio.starclub.MainActivity;

/**
 * System back handler. Mode 1 (home screen) closes the open START drawer, or else the screen;
 * mode 2 (ThankYouActivity) goes back to a fresh MainActivity task.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    public final Activity activity;
    public final int mode;

    public BackPressedHandler(Activity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 1: {
                MainActivity mainActivity = (MainActivity) this.activity;
                if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity.drawerLayout.closeDrawers();
                } else {
                    mainActivity.finish();
                }
                return;
            }
            default: {
                Intent intent = new Intent(this.activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
    }
}
