/*
 * A Volley POST for UpiActivity whose form fields depend on mode. Mode 0 sends mobile, session,
 * amount, txn_id from orderRef and type from qrTag; any other mode sends only mobile, session and
 * txn_id.
 */
package app.ui2;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.zaltalio.starclub.UpiActivity;

import java.util.HashMap;
import java.util.Map;

public final class UpiRequest extends StringRequest {

    public final int mode;
    public final UpiActivity activity;

    public UpiRequest(UpiActivity activity, String str, Response.Listener<String> listener, Response.ErrorListener errorListener, int i) {
        super(1, str, listener, errorListener);
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("mobile", this.activity.mobile);
                // session is read from the "matka" preferences when Volley builds the body; a
                // missing value is sent as "" here.
                hashMap2.put("session", this.activity.getSharedPreferences("matka", 0).getString("session", ""));
                hashMap2.put("amount", this.activity.amount);
                // orderRef is sent under txn_id in both modes, so both requests name the order the
                // same way.
                hashMap2.put("txn_id", this.activity.orderRef);
                hashMap2.put("type", this.activity.qrTag);
                return hashMap2;
            default:
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", this.activity.mobile);
                hashMap.put("session", this.activity.getSharedPreferences("matka", 0).getString("session", ""));
                hashMap.put("txn_id", this.activity.orderRef);
                return hashMap;
        }
    }
}
