package app.ui2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaltalio.starclub.OTPVerification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply and error listener of the OTP send request of OTPVerification; a sent OTP starts the
 * resend countdown.
 */
public final class OtpVerificationResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final OTPVerification activity;

    public OtpVerificationResponseHandler(OTPVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Expects {"success":"1"} when the OTP was sent, otherwise an optional "msg".
        activity.loader.hideLoading();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.has("success") && reply.getString("success").equals("1")) {
                Toast.makeText(activity, "OTP sent", Toast.LENGTH_SHORT).show();
                new OtpCountDownTimer(activity, 1).start();
            } else {
                String msg = reply.has("msg") ? reply.getString("msg") : "OTP send failed";
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "Server response error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.loader.hideLoading();
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
