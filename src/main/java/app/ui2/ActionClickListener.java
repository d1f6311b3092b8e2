/*
 * Routes a click to one of three behaviours, chosen by the integer type fixed at construction, and
 * casts target and data to whatever that branch needs. Type 0 makes a new six-digit code on the
 * OTP screen and asks it to resend. Type 1 broadcasts the clicked row's position from the bet
 * list. Any other type acts on a main-page response item by opening a link, the referral screen or
 * a market screen. Each type must be paired with matching target and data objects, because each
 * branch casts them without checking.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.starclub.DelhiGames;
import com.zaltalio.starclub.OTPVerification;
import com.zaltalio.starclub.R;
import com.zaltalio.starclub.Refer;

import app.adapters.BetListAdapter;
import app.adapters.MainPageData;
import app.adapters.ResultImageHolder;

import java.security.SecureRandom;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Picks the onClick branch: 0 and 1 have their own branches, and every other value, including
     * negatives, takes the main-page branch.
     */
    public final int type;
    /**
     * Cast per branch to a MainPageData, a BetListAdapter or an OTPVerification.
     */
    public final Object target;
    /**
     * A ResponseData for the main-page branch or a ResultImageHolder for type 1; type 0 never
     * reads it.
     */
    public final Object data;

    public ActionClickListener(final Object target, final int type, final Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                final MainPageData mainPageData = (MainPageData)this.target;
                final ResponseData responseData = (ResponseData)this.data;
                final Context activity = mainPageData.activity;
                // An empty message means the item has no action, and a message other than the
                // three handled values is also ignored, so in both cases the click does nothing.
                if (!responseData.message.equals("")) {
                    if (responseData.message.equals("url")) {
                        final Intent viewIntent = new Intent("android.intent.action.VIEW");
                        // For link items the code field carries the address itself, and
                        // ACTION_VIEW lets the system choose the app that opens it.
                        viewIntent.setData(Uri.parse(responseData.code));
                        activity.startActivity(viewIntent);
                        return;
                    }
                    if (responseData.message.equals("refer")) {
                        final Intent intent = new Intent(activity, Refer.class);
                        activity.startActivity(intent);
                        return;
                    }
                    if (responseData.message.equals("market")) {
                        // Copies the market's option values into extras, which must be strings or
                        // the casts fail. The timing extra joins the open and close times with a
                        // hyphen, so "10:00" and "11:00" give "10:00-11:00".
                        final Intent marketIntent = new Intent(activity, DelhiGames.class).putExtra("market", (String)responseData.options.get("market")).putExtra("is_open", (String)responseData.options.get("is_open")).putExtra("is_close", (String)responseData.options.get("is_close")).putExtra("timing", (String)responseData.options.get("open_time") + "-" + (String)responseData.options.get("close_time"));
                        activity.startActivity(marketIntent);
                    }
                }
                break;
            }
            case 1: {
                final BetListAdapter betListAdapter = (BetListAdapter)this.target;
                final RecyclerView.ViewHolder resultImageHolder = (ResultImageHolder)this.data;
                int position;
                // position of the holder in its bound adapter, or -1 when not bound
                position = resultImageHolder.getBindingAdapterPosition();
                // An unbound holder produces no broadcast, so a click on a row that is being
                // removed or rebound is dropped.
                if (position != -1) {
                    final Intent broadcast = new Intent("android.intent.action.MAIN");
                    // The position is sent as text, so row 3 gives "3", on an intent with the MAIN
                    // action that receivers must filter for.
                    broadcast.putExtra("number", "" + position);
                    ((Context)betListAdapter.context).sendBroadcast(broadcast);
                }
                break;
            }
            case 0: {
                final OTPVerification otpVerification = (OTPVerification)this.target;
                final SecureRandom random = new SecureRandom();
                // The resend label is the only state that allows a new code; while the button
                // shows any other text, the user just gets a wait message.
                if (otpVerification.resendButton.getText().toString().equals(otpVerification.getString(R.string.resend_otp))) {
                    // nextInt(1000000) yields 0 to 999999 and %06d pads with leading zeros, so
                    // 4821 becomes "004821" and the code is always six digits; it is stored before
                    // sendOtpRequest runs so that call sees the new value.
                    otpVerification.generatedOtp = String.format("%06d", random.nextInt(1000000));
                    otpVerification.sendOtpRequest();
                    break;
                }
                Toast.makeText(otpVerification, "Wait before resend", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
