/*
 * Builds Volley POST requests whose form body is chosen by the kind field when Volley calls
 * getParams. Each constructor fixes the kind and a source object. getParams casts that source to
 * the screen the kind belongs to and reads its inputs, public fields or the "matka" shared
 * preferences at send time, not at construction. Three constructors fix the endpoint themselves
 * and set kinds 7, 1 and 2. The general constructor takes the URL and the kind from the caller.
 */
package app.ui2;

import com.zaltalio.starclub.ChartMenuActivity;
import com.zaltalio.starclub.OTPVerification;
import com.zaltalio.starclub.PlayedActivity;
import com.zaltalio.starclub.RegisterActivity;
import com.zaltalio.starclub.TransactionActivity;
import com.zaltalio.starclub.WinHistoryActivity;
import com.zaltalio.starclub.WithdrawHistoryActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

// POST request whose form params depend on kind:
// 0=chart session, 1=send OTP, 2=OTP check, 3=played history, 4=register,
// 5=transactions, 6=win history, default=withdraw history.
public final class ActionRequest extends StringRequest {
    /**
     * Values outside 0 to 6, such as the 7 set by the withdraw history constructor, fall to the
     * default branch of getParams.
     */
    public final int kind;
    /**
     * Holds an activity, or for kind 1 the mobile number String; its runtime type must match the
     * cast in the kind's branch, or getParams throws ClassCastException.
     */
    public final Object source;

    public ActionRequest(BaseActivity activity, String url, Object responseListener,
                         Response.ErrorListener errorListener, int kind) {
        // The response listener arrives as Object and is cast here, so it must implement
        // Response.Listener; otherwise construction throws ClassCastException.
        super(Request.Method.POST, url, (Response.Listener<String>) responseListener, errorListener);
        this.kind = kind;
        this.source = activity;
    }

    @Override
    public final Map getParams() {
        switch (kind) {
            case 0: {
                java.util.HashMap p = new java.util.HashMap();
                ChartMenuActivity chartActivity = (ChartMenuActivity) this.source;
                android.content.SharedPreferences prefs = chartActivity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                // A missing session preference gives null, which goes into the map as a null
                // value.
                String session = prefs.getString("session", null);
                p.put("session", session);
                return p;
            }
            case 1: {
                java.util.HashMap p = new java.util.HashMap();
                // The source is the mobile number string here.
                p.put("action", "send");
                p.put("mobile", (String) this.source);
                p.put("code", "YOUR_OTP_API_CODE");
                return p;
            }
            case 2: {
                java.util.HashMap p = new java.util.HashMap();
                OTPVerification otpActivity = (OTPVerification) this.source;
                // Both values are read from OTPVerification's public fields at send time, so they
                // must be set before the request leaves the queue.
                p.put("mobile", otpActivity.mobile);
                p.put("code", "YOUR_OTP_API_CODE");
                p.put("otp", otpActivity.generatedOtp);
                return p;
            }
            case 3: {
                java.util.HashMap p = new java.util.HashMap();
                PlayedActivity act = (PlayedActivity) this.source;
                android.content.SharedPreferences prefs = act.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                String mobile = prefs.getString("mobile", null);
                // The date filter below calls equals on selectedDate, so that field must not be
                // null.
                p.put("mobile", mobile);
                // Only filter by date when one is selected.
                if (!act.selectedDate.equals("")) p.put("date", act.selectedDate);
                return p;
            }
            case 4: {
                java.util.HashMap p = new java.util.HashMap();
                RegisterActivity act = (RegisterActivity) this.source;
                // The four inputs are read as typed at send time; the email input is not posted,
                // and the session comes from the activity's sessionKey field.
                p.put("mobile", act.mobileInput.getText().toString());
                p.put("name", act.nameInput.getText().toString());
                p.put("pass", act.passwordInput.getText().toString());
                p.put("refcode", act.referCodeInput.getText().toString());
                p.put("session", act.sessionKey);
                return p;
            }
            case 5: {
                java.util.HashMap p = new java.util.HashMap();
                TransactionActivity act = (TransactionActivity) this.source;
                android.content.SharedPreferences prefs = act.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                String mobile = prefs.getString("mobile", null);
                p.put("mobile", mobile);
                return p;
            }
            case 6: {
                java.util.HashMap p = new java.util.HashMap();
                WinHistoryActivity act = (WinHistoryActivity) this.source;
                android.content.SharedPreferences prefs = act.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                String mobile = prefs.getString("mobile", null);
                p.put("mobile", mobile);
                return p;
            }
            default: {
                java.util.HashMap p = new java.util.HashMap();
                WithdrawHistoryActivity act = (WithdrawHistoryActivity) this.source;
                // Unlike the other branches, this one reuses the activity's own prefs field
                // instead of opening the "matka" file.
                android.content.SharedPreferences prefs = act.prefs;
                String mobile = prefs.getString("mobile", null);
                p.put("mobile", mobile);
                return p;
            }
        }
    }

    /**
     * Withdraw history: kind 7 lands in the default branch, which posts only the mobile read from
     * the activity's prefs.
     */
    public ActionRequest(WithdrawHistoryActivity activity, WithdrawHistoryResponseHandler responseListener,
                         WithdrawHistoryResponseHandler errorListener) {
        super(Request.Method.POST, "https://backend.example/apiclient/withdraw_reqs.php", responseListener, errorListener);
        this.kind = 7;
        this.source = activity;
    }

    /**
     * Login OTP send: the source is the mobile String itself, which case 1 posts together with
     * action send.
     */
    public ActionRequest(LoginOtpHandler responseListener, LoginOtpHandler errorListener, String mobile) {
        super(Request.Method.POST, "https://backend.example/apiclient/otp_flow.php", responseListener, errorListener);
        this.kind = 1;
        this.source = mobile;
    }

    /**
     * OTP check: case 2 posts the activity's mobile and generatedOtp to this fixed endpoint.
     */
    public ActionRequest(OTPVerification activity, OtpVerificationResponseHandler responseListener,
                         OtpVerificationResponseHandler errorListener) {
        super(Request.Method.POST, "https://backend.example/apiclient/send_otp.php", responseListener, errorListener);
        this.kind = 2;
        this.source = activity;
    }
}
