/*
 * Handles the refer screen's buttons. Sharing reads the referral code from the "matka" preferences
 * and builds a message holding that code, the app name from resources and download text. It then
 * starts an ACTION_SEND intent of type text/plain carrying that message.
 */
package app.ui2;

import android.view.View;

import com.zaltalio.starclub.R;
import com.zaltalio.starclub.Refer;

// Click listener of the refer screen: kind 0 shares the referral code, any other kind closes the screen.
public final class ReferClickListener implements View.OnClickListener {
    public final int kind;
    public final Refer refer;

    public ReferClickListener(Refer refer, int kind) {
        this.kind = kind;
        this.refer = refer;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                android.content.SharedPreferences pref = refer.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                // A missing code gives null, which the concatenation below writes out as the text
                // null.
                String refCode = pref.getString("code", null);
                String text = "Use this referral code " + refCode + " at Registration.\n" +
                        "Download " + refer.getString(R.string.app_name) + " and Earn money at home, Download link - " +
                        "https://backend.example/";
                android.content.Intent intent = new android.content.Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // The screen stays open after the share intent starts.
                refer.startActivity(intent);
                break;
            }
            default: {
                refer.finish();
                break;
            }
        }
    }
}
