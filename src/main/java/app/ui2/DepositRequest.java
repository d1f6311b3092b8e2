/*
 * Builds the POST form parameters for deposit-screen requests from values held on the
 * DepositMoneyActivity, with the mode choosing the set. Mode 0 sends the verification fields
 * together with the amount and session; every other mode sends only the stored mobile number.
 */
package app.ui2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.DepositMoneyActivity;

import java.util.HashMap;
import java.util.Map;

public final class DepositRequest extends StringRequest {
    public final DepositMoneyActivity activity;
    public final int mode;

    public DepositRequest(DepositMoneyActivity depositMoneyActivity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.mode = mode;
        this.activity = depositMoneyActivity;
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", this.activity.prefs.getString("mobile", null));
                hashMap.put("hash_key", this.activity.orderId);
                hashMap.put("hash", this.activity.orderRef);
                hashMap.put("amount", DepositMoneyActivity.textOf(this.activity.amountField));
                hashMap.put("session", this.activity.prefs.getString("session", null));
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("mobile", this.activity.prefs.getString("mobile", null));
                return hashMap2;
        }
    }
}
