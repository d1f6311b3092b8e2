package app.ui2;

import android.content.SharedPreferences;

import com.android.volley.toolbox.StringRequest;
import com.zaltalio.starclub.R;
import com.zaltalio.starclub.WithdrawDetails;

import java.util.HashMap;
import java.util.Map;

import ui.BankDetailsListener;

/**
 * POST request of the bank details screen: kind 0 loads the saved details, kind 1 saves the form.
 */
public final class BankDetailsRequest extends StringRequest {
    public final WithdrawDetails activity;
    public final byte kind;

    public BankDetailsRequest(WithdrawDetails activity, BankDetailsListener listener,
                              BankDetailsListener errorListener, byte kind) {
        super(Method.POST, "https://api.example/apiclient/"
                + activity.getString(kind == 0 ? R.string.get_bank_details : R.string.update_bank_details),
                listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences prefs = activity.prefs;
        params.put("mobile", prefs.getString("mobile", null));
        params.put("session", prefs.getString("session", null));
        if (kind != 0) {
            params.put("acno", activity.accountNumberField.getText().toString());
            params.put("email", activity.emailField.getText().toString());
            params.put("phonepe", activity.phonePeField.getText().toString());
            params.put("gpay", activity.gpayField.getText().toString());
            params.put("paytm", activity.paytmField.getText().toString());
        }
        return params;
    }
}
