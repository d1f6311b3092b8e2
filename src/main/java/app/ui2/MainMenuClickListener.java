/*
 * Dispatches MainActivity's menu and button clicks by position. Most positions open a screen,
 * while a few act in place: toggling the result switch, opening or closing the navigation drawer,
 * logging out, opening links from preferences or AppConfig, choosing a language, and reloading the
 * home data. The listener keeps no state beyond the activity and its position, and the clicked
 * View is never read. Position 6 puts the screen into a loading state that MainActivityCallback
 * position 1 reverses when the account response arrives.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zaltalio.starclub.AdminMessageActivity;
import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.GameRateActivity;
import com.zaltalio.starclub.HowToPlay;
import com.zaltalio.starclub.LedgerActivity;
import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.NoticeActivity;
import com.zaltalio.starclub.NoticeHistory;
import com.zaltalio.starclub.PlayedActivity;
import com.zaltalio.starclub.ProfileActivity;
import com.zaltalio.starclub.R;
import com.zaltalio.starclub.Refer;
import com.zaltalio.starclub.ResultActivity;
import com.zaltalio.starclub.SplashActivity;
import com.zaltalio.starclub.WalletActivity;
import com.zaltalio.starclub.WinHistoryActivity;
import com.zaltalio.starclub.WithdrawActivity;
import com.zaltalio.starclub.WithdrawDetails;

import app.config.AppConfig;

public final class MainMenuClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction; each clickable view needs its own instance with the matching value.
     */
    public final int position;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity;
        switch (this.position) {
            // Any position without a case, whether above 24 or negative, opens ResultActivity.
            default: {
                mainActivity = this.activity;
                // Intent.FLAG_ACTIVITY_NEW_TASK is set the same way on every screen
                // launch in this switch.
                mainActivity.startActivity(new Intent(mainActivity, ResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 24: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, GameRateActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 23: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, AdminMessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 22: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, WinHistoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 21: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, LedgerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 20: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, PlayedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 19: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, HowToPlay.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 18: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, WithdrawActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            // Several positions share a target (3 and 19, 15 and 16, 17 and 18), so changing the
            // screen for one id does not change the other.
            case 17: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, WithdrawActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 16: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, DepositMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 15: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, DepositMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 14: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, WalletActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 13: {
                mainActivity = this.activity;
                // Flips resultSwitch. setChecked notifies the switch's OnCheckedChangeListener
                // when the state changes, so this click acts like tapping the switch itself.
                mainActivity.resultSwitch.setChecked(mainActivity.resultSwitch.isChecked() ^ true);
                return;
            }
            case 12: {
                // toggle the drawer on the start side (8388611 = Gravity.START)
                mainActivity = this.activity;
                View drawerView = mainActivity.navigationView;
                // A null navigationView counts as closed. That path then reaches the null check
                // below and throws IllegalArgumentException instead of calling openDrawer.
                boolean drawerOpen = drawerView != null ? mainActivity.drawerLayout.isDrawerOpen(drawerView) : false;
                if (drawerOpen) {
                    mainActivity.drawerLayout.closeDrawers();
                    return;
                }
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                drawerView = mainActivity.navigationView;
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity LEFT");
                }
                drawerLayout.openDrawer(drawerView);
                return;
            }
            case 11: {
                mainActivity = this.activity;
                // Only the mobile, session and LoginActivity keys are removed; other cached values
                // such as wallet stay in prefs until they are overwritten.
                SharedPreferences.Editor editor = mainActivity.prefs.edit();
                editor.remove("mobile");
                editor.remove("session");
                editor.remove("LoginActivity");
                editor.apply();
                // Starts SplashActivity from the application context and then finishes
                // MainActivity, so the user goes back through the splash flow.
                Intent intent = new Intent(mainActivity.getApplicationContext(), SplashActivity.class);
                intent.addFlags(335544320);
                mainActivity.startActivity(intent);
                mainActivity.finish();
                return;
            }
            case 10: {
                mainActivity = this.activity;
                // Requires market_result in the "matka" preferences, which SplashCallback fills
                // from server data. A null value makes Uri.parse throw. If no installed app
                // handles the VIEW intent, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(mainActivity.getSharedPreferences("matka", 0).getString("market_result", null));
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 9: {
                mainActivity = this.activity;
                Uri uri = Uri.parse(mainActivity.getSharedPreferences("matka", 0).getString("telegram_details", ""));
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 8: {
                mainActivity = this.activity;
                // The URL comes from AppConfig, which SplashCallback refreshes after storing
                // server data.
                Uri uri = Uri.parse(AppConfig.getContactUrl(mainActivity.getApplicationContext()));
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 7: {
                mainActivity = this.activity;
                // names and codes are parallel arrays of ten entries each. The dialog lists names
                // in array order, and codes goes to the listener, so both must keep the same order
                // and length.
                String[] names = {"English", "\u0939\u093f\u0928\u094d\u0926\u0940", "\u092e\u0930\u093e\u0920\u0940",
                        "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0", "\u09ac\u09be\u0982\u09b2\u09be",
                        "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41",
                        "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02",
                        "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40"};
                String[] codes = {"en", "hi", "mr", "gu", "bn", "ta", "te", "kn", "ml", "pa"};
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
                builder.setTitle("Choose Language");
                DialogItemListener listener = new DialogItemListener(mainActivity, codes, 1);
                builder.setItems(names, listener);
                builder.show();
                return;
            }
            case 6: {
                mainActivity = this.activity;
                // A null refreshButton skips only the disable and the animation. When the button
                // exists, it is disabled before the reload starts.
                View refreshButton = mainActivity.refreshButton;
                if (refreshButton != null) {
                    refreshButton.setEnabled(false);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.rotate);
                        mainActivity.refreshButton.startAnimation(animation);
                    } catch (Exception exception) {
                        // the spinning icon is only decoration
                    }
                }
                // Switches to the loading view before both loads start. MainActivityCallback
                // position 1 switches back when it finds swipeRefresh in this state.
                mainActivity.swipeRefresh.setVisibility(8);
                mainActivity.loadingImage.setVisibility(0);
                mainActivity.loadHomeBanners();
                mainActivity.loadDelhiMarkets();
                return;
            }
            case 5: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 4: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, Refer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 3: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, HowToPlay.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 2: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, WithdrawDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 1: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, NoticeHistory.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 0: {
                mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, NoticeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }
}
