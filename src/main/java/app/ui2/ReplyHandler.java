package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.zaltalio.starclub.DepositMoneyActivity;
import com.zaltalio.starclub.LoginActivity;
import com.zaltalio.starclub.MainActivity;
import com.zaltalio.starclub.R;
import com.zaltalio.starclub.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler shared by three requests. Mode 9 answers the UPI order (upi_payment.php) by
 * starting the UPI payment for the chosen gateway; 10 answers the login OTP check and signs the
 * user in; 11 answers the home notice and shows it in the marquee text.
 */
public final class ReplyHandler implements Response.Listener<String> {
    public final Object target;
    public final int mode;
    public final Object data;

    public ReplyHandler(Object target, int mode, Object data) {
        this.target = target;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onResponse(String response) {
        switch (this.mode) {
            case 9: {
                DepositMoneyActivity activity = (DepositMoneyActivity) this.target;
                activity.setLoading(false);
                activity.startUpiPayment(DepositMoneyActivity.textOf(activity.amountField),
                        activity.getString(R.string.app_name), (String) this.data);
                return;
            }
            case 10: {
                LoginActivity activity = (LoginActivity) this.target;
                activity.loader.hideLoading();
                try {
                    JSONObject reply = new JSONObject(response);
                    if ("1".equals(reply.optString("success"))) {
                        activity.getSharedPreferences("matka", Context.MODE_PRIVATE).edit()
                                .putString("mobile", activity.mobileField.getText().toString().trim())
                                .putString("session", (String) this.data)
                                .putString("LoginActivity", "true")
                                .apply();
                        Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, reply.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.data;
                ((LoadingDialog) this.target).hideLoading();
                try {
                    activity.marqueeView.setText(new JSONObject(response).optString("notice"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
