/*
 * Handles the Volley results of the deposit screen's network calls, with one instance per call and
 * its mode number choosing which call it answers. On success, mode 0 reads the payment
 * verification reply, mode 2 refills the activity's gateway list, and any other mode applies the
 * deposit configuration to the screen's views and shared preferences. On failure, modes 1, 3 and 4
 * clear the loading state before showing a connectivity toast, while other modes only show the
 * toast. All state lives on the passed DepositMoneyActivity, which this class reads and writes
 * directly through its fields.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.MainActivity;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so one object can be passed as either the success or the
 * error callback of a request; the mode given here must match the request it is attached to, since
 * nothing in this class checks it.
 */
public final class DepositCallbacks implements Response.Listener<String>, Response.ErrorListener {
    public final DepositMoneyActivity activity;
    /**
     * Read by both callbacks. onResponse has cases 0 and 2 and onErrorResponse has cases 1, 3 and
     * 4, so each mode takes the default branch of whichever callback has no case for it; for
     * example, mode 0 errors fall to the default error branch, and modes 1, 3 and 4 successes take
     * the configuration branch.
     */
    public final int mode;

    public DepositCallbacks(DepositMoneyActivity depositMoneyActivity, int mode) {
        this.mode = mode;
        this.activity = depositMoneyActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Cases 1, 3 and 4 behave the same: each stops the loading indicator, prints the stack
        // trace and shows a short toast (0 is Toast.LENGTH_SHORT).
        switch (this.mode) {
            case 1:
                DepositMoneyActivity depositMoneyActivity = this.activity;
                SecureRandom random = DepositMoneyActivity.DEFAULT_FLAG;
                depositMoneyActivity.setLoading(false);
                volleyError.printStackTrace();
                Toast.makeText(depositMoneyActivity, "Check your internet connection", 0).show();
                return;
            case 3:
                DepositMoneyActivity depositMoneyActivity2 = this.activity;
                SecureRandom random2 = DepositMoneyActivity.DEFAULT_FLAG;
                depositMoneyActivity2.setLoading(false);
                volleyError.printStackTrace();
                Toast.makeText(depositMoneyActivity2, "Check your internet connection", 0).show();
                return;
            case 4:
                DepositMoneyActivity depositMoneyActivity3 = this.activity;
                SecureRandom random3 = DepositMoneyActivity.DEFAULT_FLAG;
                depositMoneyActivity3.setLoading(false);
                volleyError.printStackTrace();
                Toast.makeText(depositMoneyActivity3, "Check your internet connection", 0).show();
                return;
            // Unlike the numbered cases, this branch does not call setLoading, so the loading
            // state is left as it was.
            default:
                DepositMoneyActivity depositMoneyActivity4 = this.activity;
                SecureRandom random4 = DepositMoneyActivity.DEFAULT_FLAG;
                depositMoneyActivity4.getClass();
                volleyError.printStackTrace();
                Toast.makeText(depositMoneyActivity4, "Check your internet connection", 0).show();
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        switch (this.mode) {
            case 0:
                DepositMoneyActivity depositMoneyActivity = this.activity;
                SecureRandom random = DepositMoneyActivity.DEFAULT_FLAG;
                depositMoneyActivity.setLoading(false);
                Log.d("upi_verify", str);
                try {
                    // A "success" value of exactly "0" is treated as payment received but not yet
                    // credited, so a dialog is shown and the user stays on this screen. Any other
                    // value, or a missing key, counts as credited and leads to MainActivity.
                    if ("0".equals(new JSONObject(str).optString("success"))) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                        dialogBuilder.setTitle("Payment Received");
                        dialogBuilder.setMessage("We received your payment successfully. Wallet will be updated shortly.");
                        dialogBuilder.setPositiveButton("Close", new DialogActionListener(this.activity, 2));
                        dialogBuilder.show();
                    } else {
                        Toast.makeText(this.activity, "Coins added to wallet", 0).show();
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The finish() call afterwards
                        // removes the deposit screen, so Back does not return to it.
                        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class).setFlags(268435456));
                        this.activity.finish();
                    }
                    return;
                } catch (JSONException parseError) {
                    parseError.printStackTrace();
                    return;
                }
            case 2:
                this.activity.setLoading(false);
                Log.d("get_gateway", str);
                try {
                    JSONArray gateways = new JSONObject(str).getJSONArray("data");
                    // Clearing first makes each reply replace the list rather than append to it,
                    // so a repeated request cannot leave duplicate names.
                    this.activity.gatewayOptions.clear();
                    for (int i = 0; i < gateways.length(); i++) {
                        // Names are stored lowercased; for example, "UPI" becomes "upi". An entry
                        // without a string "name" throws JSONException, which leaves the list
                        // holding only the names added before it.
                        this.activity.gatewayOptions.add(gateways.getJSONObject(i).getString("name").toLowerCase());
                    }
                    return;
                } catch (JSONException parseError2) {
                    parseError2.printStackTrace();
                    return;
                }
            // The configuration branch never calls setLoading, so it leaves the loading state
            // unchanged.
            default:
                SecureRandom random2 = DepositMoneyActivity.DEFAULT_FLAG;
                Log.d("config", str);
                try {
                    JSONArray configItems = new JSONObject(str).getJSONArray("data");
                    // Set when any of the "phonepe", "gpay" or "paytm" keys has the value "1".
                    // After the loop, it decides whether upiGatewayIcon or submitText is shown.
                    boolean upiEnabled = false;
                    for (int i2 = 0; i2 < configItems.length(); i2++) {
                        JSONObject configItem = configItems.getJSONObject(i2);
                        String key = configItem.optString("data_key");
                        String value = configItem.optString("data");
                        // Unknown keys are ignored. If a key repeats in the array, the later entry
                        // overwrites the effect of the earlier one.
                        switch (key) {
                            case "paymentmethod":
                                this.activity.prefs.edit().putString("paymentmethod", value).apply();
                                Log.d("config", "paymentmethod = " + value);
                                break;
                            case "qrcode":
                                // Only "0" hides the view (8 is View.GONE). Any other value,
                                // including a missing one, shows it (0 is View.VISIBLE).
                                this.activity.qrCode.setVisibility("0".equals(value) ? 8 : 0);
                                break;
                            case "phonepe":
                                this.activity.phonePeIcon.setVisibility("0".equals(value) ? 8 : 0);
                                // Visibility and the flag use different tests: a value such as "2"
                                // shows the icon but does not set upiEnabled.
                                if ("1".equals(value)) {
                                    upiEnabled = true;
                                }
                                this.activity.prefs.edit().putString("phonepe", value).apply();
                                break;
                            case "depositemsg":
                                this.activity.noticeDeposit.setText(value);
                                break;
                            case "gpay":
                                this.activity.gpayIcon.setVisibility("0".equals(value) ? 8 : 0);
                                if ("1".equals(value)) {
                                    upiEnabled = true;
                                }
                                this.activity.prefs.edit().putString("gpay", value).apply();
                                break;
                            case "paytm":
                                this.activity.paytmIcon.setVisibility("0".equals(value) ? 8 : 0);
                                if ("1".equals(value)) {
                                    upiEnabled = true;
                                }
                                this.activity.prefs.edit().putString("paytm", value).apply();
                                break;
                            case "deposit_bonus":
                                // A value of "5" displays "Deposit Bonus Amount = 5%". The text is
                                // shown as received, without checking that it is a number.
                                this.activity.depositBonusNotice.setText("Deposit Bonus Amount = " + value + "%");
                                break;
                            case "min_deposit":
                                this.activity.addFundNotice.setText("Minimum Deposit = " + value + " Rs.");
                                this.activity.prefs.edit().putString("min_deposit", value).apply();
                                break;
                            default:
                                break;
                        }
                    }
                    // After a successful parse, exactly one of the two views is visible. On a
                    // parse error, neither is changed.
                    if (upiEnabled) {
                        this.activity.submitText.setVisibility(8);
                        this.activity.upiGatewayIcon.setVisibility(0);
                        return;
                    }
                    this.activity.submitText.setVisibility(0);
                    this.activity.upiGatewayIcon.setVisibility(8);
                    return;
                } catch (JSONException parseError3) {
                    parseError3.printStackTrace();
                    return;
                }
        }
    }
}
