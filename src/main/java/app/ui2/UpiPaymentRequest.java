/*
 * POSTs form parameters for UpiPaymentActivity, with variant choosing the set: 0 builds the
 * payment record and any other value the status check. Values are read from the activity and
 * shared preferences when Volley asks for the parameters, so they reflect the activity's state at
 * that moment.
 */
package app.ui2;

import com.zaltalio.starclub.UpiPaymentActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class UpiPaymentRequest extends StringRequest {
    public final int variant;
    public final UpiPaymentActivity activity;

    public UpiPaymentRequest(UpiPaymentActivity activity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int variant) {
        // Method 1 is Request.Method.POST in Volley, so the map from getParams is form-encoded
        // into the body.
        super(1, url, responseListener, errorListener);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {
        switch (this.variant) {
            case 0:
                HashMap params = new HashMap();
                UpiPaymentActivity upiPaymentActivity = this.activity;
                params.put("mobile", upiPaymentActivity.mobile);
                // The session comes from the "matka" preferences and is an empty string if none
                // was stored.
                params.put("session", upiPaymentActivity.getSharedPreferences("matka", 0).getString("session", ""));
                params.put("amount", upiPaymentActivity.amount);
                params.put("txn_id", upiPaymentActivity.orderRef);
                params.put("type", upiPaymentActivity.qrTag);
                return params;
            default:
                HashMap statusParams = new HashMap();
                UpiPaymentActivity upiPaymentActivity2 = this.activity;
                statusParams.put("mobile", upiPaymentActivity2.mobile);
                statusParams.put("session", upiPaymentActivity2.getSharedPreferences("matka", 0).getString("session", ""));
                // The status check sends no amount or type, only the mobile, session and order
                // reference.
                statusParams.put("txn_id", upiPaymentActivity2.orderRef);
                return statusParams;
        }
    }
}
