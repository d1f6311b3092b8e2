/*
 * Receives both outcomes of the bank details requests. A reply is parsed as JSON and then either
 * toasted or copied into the form fields; a failure hides the dialog and toasts a connection
 * message. The activity's loading dialog must already be set, because both paths hide it first.
 */
package ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.WithdrawDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners of the bank details screen: mode 0 fills the form with the saved details, 2 reports
 * the save, and 1 is the error of either request.
 */
public final class BankDetailsListener implements Response.Listener<String>, Response.ErrorListener {
    public final WithdrawDetails activity;
    public final int mode;

    public BankDetailsListener(WithdrawDetails activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing, so malformed JSON still closes the dialog.
        activity.loadingHelper.hideLoading();
        try {
            JSONObject json = new JSONObject(response);
            switch (mode) {
                case 2:
                    Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    break;
                // Every mode other than 2 takes this branch.
                default:
                    // optString turns a numeric 1 into "1", so either form passes; any other value
                    // leaves the fields unchanged.
                    if (json.optString("success").equals("1")) {
                        // optString returns an empty string for a missing key, which blanks that
                        // field.
                        activity.accountNumberField.setText(json.optString("acno"));
                        activity.emailField.setText(json.optString("email"));
                        activity.mobileField.setText(json.optString("mobile"));
                        activity.phonePeField.setText(json.optString("phonepe"));
                        activity.gpayField.setText(json.optString("gpay"));
                        activity.paytmField.setText(json.optString("paytm"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loadingHelper.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
