package app.ui2;

import android.content.Intent;
import android.widget.Toast;

import com.zaltalio.starclub.BetActivity;
import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.ThankYouActivity;
import com.zaltalio.starclub.UpiActivity;

/**
 * Posted work shared by several screens. Mode 19 leaves the bet page for ThankYouActivity after a
 * bet is placed; 20 makes the home screen's request queue and starts its first banner and market
 * loads; 21 checks the UPI payment status after returning from a UPI app; 22 reports a payment
 * page error and closes the payment screen; 9 lets the transport uploader schedule its contexts.
 */
public final class PostedTask implements Runnable {
    public final int mode;
    public final Object target;

    public PostedTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 19: {
                BetActivity activity = (BetActivity) this.target;
                Intent intent = new Intent(activity.getApplicationContext(), ThankYouActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 20: {
                MainActivity activity = (MainActivity) this.target;
                activity.requestQueue = RequestQueues.newRequestQueue(activity.getApplicationContext());
                activity.loadHomeBanners();
                activity.loadDelhiMarkets();
                return;
            }
            case 21:
                ((UpiActivity) this.target).checkPaymentStatus();
                return;
            case 9:
                ((startup.Initializer) this.target).ensureContextsScheduled();
                return;
            default: {
                UpiActivity activity = ((PaymentBridge) this.target).activity;
                Toast.makeText(activity, "Transaction Error!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
