/*
 * Acts as the success and error callback for the UPI deposit requests, with the action code
 * selecting which request is being answered. Code 0 handles a payment status reply. COMPLETED
 * shows a credited dialog whose Close button returns to the main screen, and any other status
 * toasts the message and goes back to the deposit screen. Other codes handle a reply that should
 * carry a payment URL: they store it on the activity and open the payment page, or return to the
 * deposit screen with the server's message. On error, code 1 finishes the activity and every other
 * code hides the progress dialog; both show a connectivity toast.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.UpiActivity;
import androidx.appcompat.app.AlertDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpiPaymentResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final UpiActivity activity;
    public final int action;

    public UpiPaymentResponseHandler(UpiActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (action) {
            case 1:
                UpiActivity ctx2 = this.activity;
                SecureRandom id = UpiActivity.secureRandom;
                ctx2.getClass();
                error.printStackTrace();
                Toast.makeText(ctx2, "Check your internet connection", Toast.LENGTH_SHORT).show();
                // The activity is finished after the toast, without opening another screen.
                ctx2.finish();
                break;
            default:
                UpiActivity ctx = this.activity;
                SecureRandom id1 = UpiActivity.secureRandom;
                ctx.getClass();
                error.printStackTrace();
                // The progress dialog is hidden only when one exists; a null field is skipped.
                if (ctx.progressDialog != null) ctx.progressDialog.hideLoading();
                Toast.makeText(ctx, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(String json) {
        switch (action) {
            case 0:
                UpiActivity ctx = this.activity;
                SecureRandom id = UpiActivity.secureRandom;
                Log.e("API_RESPONSE", "API Response:" + json);
                try {
                    JSONObject j2o = new JSONObject(json);
                    // Missing keys give defaults instead of exceptions: an empty status, an empty
                    // message, and amount "0" when "result" is absent or lacks "amount". Status is
                    // trimmed and compared ignoring case, so " completed " counts as COMPLETED.
                    String status = j2o.optString("status", "").trim();
                    String msg = j2o.optString("message", "");
                    JSONObject result = j2o.optJSONObject("result");
                    String amount = "0";
                    if (result != null) {
                        amount = result.optString("amount", "0");
                    }
                    if ("COMPLETED".equalsIgnoreCase(status)) {
                        // paymentDone is set to true on both the success and the failure branch. A
                        // JSON error leaves it unchanged.
                        ctx.paymentDone = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        builder.setTitle("Coins Added");
                        builder.setMessage("Your Wallet Has Been Credited Successfully With " + amount + " Rs. Enjoy !!");
                        // Action 7 of DialogActionListener opens MainActivity in a cleared task
                        // and finishes this activity.
                        builder.setPositiveButton("Close", new DialogActionListener(ctx, 7));
                        builder.show();
                    } else {
                        ctx.paymentDone = true;
                        Toast.makeText(ctx.activity, "Payment Failed: " + msg, Toast.LENGTH_LONG).show();
                        ctx.startActivity(new Intent(ctx.getApplicationContext(), DepositMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ctx.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx.activity, "Error parsing server response", Toast.LENGTH_SHORT).show();
                    ctx.finish();
                }
                break;
            default:
                UpiActivity ctx1 = this.activity;
                SecureRandom id1 = UpiActivity.secureRandom;
                Log.e("API_RESPONSE", "API Response:" + json);
                try {
                    if (ctx1.progressDialog != null) ctx1.progressDialog.hideLoading();
                    JSONObject response = new JSONObject(json);
                    // getBoolean accepts a JSON boolean or the strings "true" and "false". A
                    // missing or other value throws and lands in the catch, which only hides the
                    // dialog and gives the user no message.
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        String url = data.getString("payment_url");
                        // The URL is stored on the activity before openPaymentPage runs. If that
                        // call throws, the error is logged and toasted and the activity stays
                        // open.
                        ctx1.paymentUrl = url;
                        try {
                            ctx1.openPaymentPage();
                        } catch (Exception e) {
                            Log.e("WEBVIEW_RESPONSE", "Webview load error: " + e.getMessage());
                            Toast.makeText(ctx1.activity, "Error loading payment page", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // getString throws if "message" is missing. A failure reply without it
                        // therefore ends in the catch, and the user is not sent back to the
                        // deposit screen.
                        String msg = response.getString("message");
                        Toast.makeText(ctx1.activity, "Failed: " + msg, Toast.LENGTH_LONG).show();
                        ctx1.startActivity(new Intent(ctx1.getApplicationContext(), DepositMoneyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ctx1.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ctx1.progressDialog != null) ctx1.progressDialog.hideLoading();
                }
                break;
        }
    }
}
