/*
 * Builds a POST request whose body depends on its type and on which activity it was created for.
 * Type 0 reads the deposit fields from a DepositMoneyActivity. Any other type sends the given
 * mobile number plus the new password from a ForgetPasswordActivity. Type 1 also replaces the
 * request headers to ask for a JSON reply.
 */
package app.ui2;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public final class FormRequest extends StringRequest {
    public final BaseActivity host;
    /**
     * For type 0, this string is sent as the "type" parameter; for other types, it is sent as
     * "mobile".
     */
    public final String mobile;
    public final int type;

    public FormRequest(BaseActivity baseActivity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String mobile, int type) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.type = type;
        this.host = baseActivity;
        this.mobile = mobile;
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        // Only type 1 replaces the headers. It returns a new map, so any headers the superclass
        // would add are not included.
        switch (this.type) {
            case 1:
                HashMap hashMap = new HashMap();
                hashMap.put("Accept", "application/json");
                return hashMap;
            default:
                return super.getHeaders();
        }
    }

    @Override
    public final Map getParams() {
        switch (this.type) {
            case 0:
                HashMap hashMap = new HashMap();
                // The cast requires a DepositMoneyActivity host for type 0. Any other host throws
                // ClassCastException when Volley builds the body.
                DepositMoneyActivity depositMoneyActivity = (DepositMoneyActivity) this.host;
                hashMap.put("mobile", depositMoneyActivity.prefs.getString("mobile", null));
                hashMap.put("session", depositMoneyActivity.prefs.getString("session", null));
                hashMap.put("amount", DepositMoneyActivity.textOf(depositMoneyActivity.amountField));
                hashMap.put("hash_key", depositMoneyActivity.orderId);
                hashMap.put("type", this.mobile);
                // Only the parameter names are logged; the values include the session token
                Log.d("upi_create_params", hashMap.keySet().toString());
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("mobile", this.mobile);
                // This cast likewise requires a ForgetPasswordActivity host for every type other
                // than 0, including type 1.
                hashMap2.put("session", ((ForgetPasswordActivity) this.host).newPassword);
                return hashMap2;
        }
    }
}
