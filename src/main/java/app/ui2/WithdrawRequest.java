/*
 * Builds the form body of the withdraw screen's POST requests from the saved mobile and session
 * preferences and the screen's input fields, choosing which fields by kind. Volley calls getParams
 * when it encodes the body, so the values are read when the request is sent, not when it is built.
 */
package app.ui2;

import android.content.SharedPreferences;

import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.WithdrawActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request of the withdraw screen; its form fields depend on kind: 0 sends a withdraw
 * request, 2 asks for the saved bank details, and 4 for the withdraw history.
 */
public final class WithdrawRequest extends StringRequest {
    public final WithdrawActivity activity;
    public final int kind;

    public WithdrawRequest(WithdrawActivity activity, String url, WithdrawResponseHandler listener,
                           WithdrawResponseHandler errorListener, int kind) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Fixes the URL and kind 4, which falls to the default branch and sends only the mobile
     * number.
     */
    public WithdrawRequest(WithdrawActivity activity, WithdrawResponseHandler listener,
                           WithdrawResponseHandler errorListener) {
        super(Method.POST, "https://backend.example/apiclient/withdraw_reqs.php", listener, errorListener);
        this.activity = activity;
        this.kind = 4;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // A missing preference is put into the map as null.
        SharedPreferences prefs = activity.prefs;
        switch (kind) {
            case 0: {
                // The spinner order is 0 Paytm, 1 PhonePe, 2 Google Pay, 3 Bank.
                String[] modes = {"paytm", "phonepe", "gpay", "bank"};
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", prefs.getString("session", null));
                params.put("amount", WithdrawActivity.getTrimmedText(activity.amountField));
                // The selected spinner position indexes this array, so position 3 sends "bank";
                // the spinner's item order must match the array order.
                params.put("mode", modes[activity.modeSpinner.getSelectedItemPosition()]);
                // Every payout field is sent whatever mode is chosen, each as its trimmed text.
                params.put("paytm", WithdrawActivity.getTrimmedText(activity.paytmField));
                params.put("phonepe", WithdrawActivity.getTrimmedText(activity.phonePeField));
                params.put("gpay", WithdrawActivity.getTrimmedText(activity.gpayField));
                params.put("acno", WithdrawActivity.getTrimmedText(activity.accountField));
                params.put("ifsc", WithdrawActivity.getTrimmedText(activity.ifscField));
                params.put("name", WithdrawActivity.getTrimmedText(activity.holderField));
                return params;
            }
            case 2:
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", prefs.getString("session", null));
                return params;
            // Reached by kind 4 and by any kind other than 0 and 2.
            default:
                params.put("mobile", prefs.getString("mobile", null));
                return params;
        }
    }
}
