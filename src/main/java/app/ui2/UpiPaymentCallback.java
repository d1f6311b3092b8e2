/*
 * Handles Volley replies for a UPI deposit in UpiPaymentActivity. The create reply gives
 * data.payment_url, which is stored and opened. The status reply gives data.status, data.amount
 * and, on failure, data.remark; it then either shows a wallet-credited dialog or returns to
 * DepositMoneyActivity. A false top-level status shows the reply's message and leaves the screen.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.UpiPaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In onResponse, mode 0 handles the payment-status reply and any other mode handles the
 * create-payment reply. In onError, mode 1 finishes the activity and any other mode calls
 * progressDialog.hideLoading() and stays.
 */
public final class UpiPaymentCallback implements Response.Listener<String>, Response.ErrorListener {

    public final int mode;
    public final UpiPaymentActivity activity;

    public UpiPaymentCallback(UpiPaymentActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        UpiPaymentActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The raw body is logged before parsing.
                Log.e("API_RESPONSE", "API Response:" + str);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // getBoolean throws when status is missing or not a boolean, which lands in
                    // the catch below and closes the screen.
                    if (jSONObject.getBoolean("status")) {
                        JSONObject data = jSONObject.getJSONObject("data");
                        String status = data.getString("status");
                        // amount is stored before the status test so the success dialog can show
                        // it.
                        activity.amount = data.getString("amount");
                        // Any other status, such as "pending" or "failed", is treated as a failed
                        // payment.
                        if (status.equalsIgnoreCase("success")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Coins Added");
                            builder.setMessage("Your Wallet Has Been Credited Successfully With " + activity.amount + " Rs. Enjoy !!");
                            // The dialog's Close button is handled by DialogActionListener mode 8.
                            builder.setPositiveButton("Close", new DialogActionListener(activity, 8));
                            builder.show();
                        } else {
                            // remark is read with getString, so a failed reply without it throws
                            // and ends in the parse-error toast instead.
                            Toast.makeText(activity.context, "Payment Failed : " + data.getString("remark"), 1).show();
                            activity.startActivity(new Intent(activity.getApplicationContext(), DepositMoneyActivity.class)
                                    .setFlags(268435456));
                            activity.finish();
                        }
                    } else {
                        // The message is shown and the screen closes without opening
                        // DepositMoneyActivity.
                        Toast.makeText(activity.context, "API Error: " + jSONObject.getString("message"), 1).show();
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity.context, "Error parsing server response", 0).show();
                    activity.finish();
                }
                return;
            default:
                Log.e("API_RESPONSE", "API Response:" + str);
                // Loading is hidden before parsing, so every path below leaves the dialog closed.
                activity.progressDialog.hideLoading();
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Here a false status sends the user back to DepositMoneyActivity, unlike the
                    // status reply, which only finishes.
                    if (!jSONObject.getBoolean("status")) {
                        Toast.makeText(activity.context, "Failed: " + jSONObject.getString("message"), 1).show();
                        activity.startActivity(new Intent(activity.getApplicationContext(), DepositMoneyActivity.class)
                                .setFlags(268435456));
                        activity.finish();
                        return;
                    }
                    // A reply without data or payment_url throws here, and the screen stays open
                    // with no page loaded.
                    activity.paymentUrl = jSONObject.getJSONObject("data").getString("payment_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.progressDialog.hideLoading();
                    return;
                }
                try {
                    activity.openPaymentUrl();
                } catch (Exception e) {
                    Log.e("WEBVIEW_RESPONSE", "Webview load error: " + e.getMessage());
                    Toast.makeText(activity.context, "Error loading payment page", 0).show();
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UpiPaymentActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                error.printStackTrace();
                Toast.makeText(activity, "Check your internet connection", 0).show();
                activity.finish();
                return;
            default:
                error.printStackTrace();
                activity.progressDialog.hideLoading();
                Toast.makeText(activity, "Check your internet connection", 0).show();
                return;
        }
    }
}
