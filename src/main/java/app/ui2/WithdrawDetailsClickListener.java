/*
 * Handles the two buttons of the bank details screen. One closes the activity. The other shows a
 * loading dialog and queues a bank details request whose outcome goes to BankDetailsListener.
 */
package app.ui2;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.zaltalio.starclub.WithdrawDetails;

import ui.BankDetailsListener;

/**
 * Controls of the bank details screen: mode 0 closes it, 1 saves the form.
 */
public final class WithdrawDetailsClickListener implements View.OnClickListener {
    public final WithdrawDetails activity;
    public final int mode;

    public WithdrawDetailsClickListener(WithdrawDetails activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // Every mode other than 0 comes here, not only 1.
            default: {
                activity.loadingHelper = new LoadingDialog(1, activity);
                activity.loadingHelper.showLoading();
                // On success, a mode 2 listener toasts the server's msg; on failure, a mode 1
                // listener hides the dialog and toasts a connection message.
                BankDetailsRequest request = new BankDetailsRequest(activity,
                        new BankDetailsListener(activity, 2), new BankDetailsListener(activity, 1), (byte) 1);
                request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
                RequestQueues.newRequestQueue(activity.getApplicationContext()).add(request);
                break;
            }
        }
    }
}
