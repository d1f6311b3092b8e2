/*
 * Handles the Volley results of the withdraw screen's requests, with the mode picking the branch
 * in each callback. On success, mode 0 reads a withdraw submission reply, mode 2 prefills the
 * payout fields from saved details, mode 4 loads the first returned request into the activity's
 * history lists, and any other mode applies the withdraw configuration text. On failure, modes 1
 * and 3 clear the loading state, and every mode except 3 shows a connectivity toast. The click
 * handler uses this class through its mode 0 instance as the success listener and its mode 1
 * instance as the error listener.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.WithdrawActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawResponseHandler implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public final WithdrawActivity activity;
    /**
     * Read by both callbacks. onResponse has cases 0, 2 and 4, and onErrorResponse has cases 1, 3
     * and 5, so each mode takes the default branch of whichever callback has no case for it.
     */
    public final int mode;

    public WithdrawResponseHandler(WithdrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Mode 3 clears loading and prints the stack trace but shows no toast. Mode 5 and the
        // default branch show the toast without touching the loading state.
        switch (this.mode) {
            case 1:
                WithdrawActivity withdrawActivity = this.activity;
                withdrawActivity.setLoading(false);
                error.printStackTrace();
                Toast.makeText(withdrawActivity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                WithdrawActivity withdrawActivity2 = this.activity;
                withdrawActivity2.setLoading(false);
                error.printStackTrace();
                return;
            case 5:
                WithdrawActivity withdrawActivity3 = this.activity;
                error.printStackTrace();
                Toast.makeText(withdrawActivity3, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            default:
                WithdrawActivity withdrawActivity4 = this.activity;
                error.printStackTrace();
                Toast.makeText(withdrawActivity4, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(String response) {
        switch (this.mode) {
            case 0:
                WithdrawActivity withdrawActivity = this.activity;
                withdrawActivity.setLoading(false);
                Log.d("withdraw_submit", response);
                try {
                    JSONObject reply = new JSONObject(response);
                    // An "active" value of "0" is checked before success. It clears every shared
                    // preference and starts LoginActivity with the NEW_TASK and CLEAR_TOP flags,
                    // then finishes this screen.
                    if ("0".equals(reply.optString("active"))) {
                        Toast.makeText(this.activity, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                        this.activity.prefs.edit().clear().apply();
                        Intent loginIntent = new Intent(this.activity.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.activity.startActivity(loginIntent);
                        this.activity.finish();
                    } else if ("1".equalsIgnoreCase(reply.optString("success"))) {
                        // On success, the server's new wallet balance replaces the stored one,
                        // which the click handler reads for its next balance check. A reply
                        // without "wallet" throws before the dialog is shown.
                        this.activity.prefs.edit().putString("wallet", reply.getString("wallet")).apply();
                        // The dialog cannot be cancelled by Back or an outside tap, so its Okay
                        // button is the only way to dismiss it.
                        new AlertDialog.Builder(this.activity).setMessage(reply.optString("msg", "Request submitted")).setCancelable(false).setNegativeButton("Okay", new DialogActionListener(this.activity, 9)).show();
                    } else {
                        Toast.makeText(this.activity, reply.optString("msg", "Failed"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (JSONException parseError) {
                    parseError.printStackTrace();
                    return;
                }
            case 2:
                WithdrawActivity withdrawActivity2 = this.activity;
                withdrawActivity2.setLoading(false);
                try {
                    JSONObject details = new JSONObject(response);
                    // A non-success reply only logs the server message and leaves the form fields
                    // unchanged.
                    if ("1".equalsIgnoreCase(details.optString("success"))) {
                        // Every value defaults to an empty string and is trimmed, so blank or
                        // whitespace-only values never overwrite what the form already holds.
                        String accountNumber = details.optString("acno", "").trim();
                        String holderName = details.optString("name", "").trim();
                        String ifsc = details.optString("ifsc", "").trim();
                        String phonePe = details.optString("phonepe", "").trim();
                        String gpay = details.optString("gpay", "").trim();
                        String paytm = details.optString("paytm", "").trim();
                        String preferred = details.optString("prefered", "").trim();
                        if (!paytm.isEmpty()) {
                            this.activity.paytmField.setText(paytm);
                        }
                        if (!phonePe.isEmpty()) {
                            this.activity.phonePeField.setText(phonePe);
                        }
                        if (!gpay.isEmpty()) {
                            this.activity.gpayField.setText(gpay);
                        }
                        if (!accountNumber.isEmpty()) {
                            this.activity.accountField.setText(accountNumber);
                        }
                        if (!ifsc.isEmpty()) {
                            this.activity.ifscField.setText(ifsc);
                        }
                        if (!holderName.isEmpty()) {
                            this.activity.holderField.setText(holderName);
                        }
                        // The server's preferred mode wins when it matches a known spelling,
                        // compared case-insensitively. For example, "Google Pay" selects mode 2
                        // and "AC" selects mode 3, while an unknown or empty value falls back to
                        // selectModeFromFields with the fetched values.
                        if (!preferred.isEmpty()) {
                            if (preferred.equalsIgnoreCase("paytm")) {
                                this.activity.setMode(0);
                            } else if (preferred.equalsIgnoreCase("phonepe")) {
                                this.activity.setMode(1);
                            } else if (preferred.equalsIgnoreCase("gpay") || preferred.equalsIgnoreCase("google pay") || preferred.equalsIgnoreCase("googlepay")) {
                                this.activity.setMode(2);
                            } else if (preferred.equalsIgnoreCase("bank") || preferred.equalsIgnoreCase("ac") || preferred.equalsIgnoreCase("bank_details")) {
                                this.activity.setMode(3);
                            } else {
                                this.activity.selectModeFromFields(paytm, phonePe, gpay, accountNumber, ifsc);
                            }
                        } else {
                            this.activity.selectModeFromFields(paytm, phonePe, gpay, accountNumber, ifsc);
                        }
                    } else {
                        Log.d("withdraw", "No saved withdraw details: " + details.optString("msg"));
                    }
                    return;
                } catch (JSONException parseError2) {
                    this.activity.setLoading(false);
                    parseError2.printStackTrace();
                    return;
                }
            case 4:
                WithdrawActivity withdrawActivity3 = this.activity;
                Log.d("withdraw_reqs", response);
                try {
                    JSONArray requests = new JSONObject(response).getJSONArray("data");
                    // All five lists are cleared together and receive at most one item, taken from
                    // index 0. The history therefore shows only the first entry of the reply, or
                    // nothing when the array is empty.
                    withdrawActivity3.amounts.clear();
                    withdrawActivity3.details.clear();
                    withdrawActivity3.modes.clear();
                    withdrawActivity3.dates.clear();
                    withdrawActivity3.statuses.clear();
                    if (requests.length() > 0) {
                        JSONObject latestRequest = requests.getJSONObject(0);
                        withdrawActivity3.amounts.add(latestRequest.optString("amount", ""));
                        withdrawActivity3.modes.add(latestRequest.optString("mode", ""));
                        withdrawActivity3.details.add(latestRequest.optString("details", ""));
                        withdrawActivity3.dates.add(latestRequest.optString("date", ""));
                        withdrawActivity3.statuses.add(latestRequest.optString("status", ""));
                    }
                    // The adapter is notified even when the array was empty, so an entry from an
                    // earlier reply disappears from the list.
                    withdrawActivity3.historyAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException parseError3) {
                    parseError3.printStackTrace();
                    return;
                }
            default:
                WithdrawActivity withdrawActivity4 = this.activity;
                try {
                    // This default branch also runs for modes 1, 3 and 5 on success, and it never
                    // changes the loading state.
                    JSONArray configItems = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < configItems.length(); i++) {
                        JSONObject configItem = configItems.getJSONObject(i);
                        String key = configItem.optString("data_key");
                        String value = configItem.optString("data");
                        switch (key) {
                            case "withdrawOpenTime":
                                // The open and close times pass through
                                // WithdrawActivity.formatTime, while min_withdraw and withdrawmsg
                                // are shown as received; unknown keys are ignored.
                                withdrawActivity4.openTimeText.setText(WithdrawActivity.formatTime(value));
                                break;
                            case "min_withdraw":
                                // This updates only the label. The click handler's minimum comes
                                // from the "min_withdraw" preference, which this branch does not
                                // write.
                                withdrawActivity4.minimumWithdrawText.setText(value);
                                break;
                            case "withdrawmsg":
                                withdrawActivity4.withdrawMsgText.setText(value);
                                break;
                            case "withdrawCloseTime":
                                withdrawActivity4.closeTimeText.setText(WithdrawActivity.formatTime(value));
                                break;
                            default:
                                break;
                        }
                    }
                    return;
                } catch (JSONException parseError4) {
                    parseError4.printStackTrace();
                    return;
                }
        }
    }
}
