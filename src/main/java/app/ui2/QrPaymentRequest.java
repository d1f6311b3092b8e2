/*
 * Builds one of two POST bodies, selected by the constructor used. The QR constructor sets kind 1
 * and keeps the activity, whose "matka" preferences supply mobile and session at send time. The
 * OTP constructor sets kind 0 and keeps the session string in the context field. The two values
 * passed in fill different keys depending on the kind.
 */
package app.ui2;

import com.zaltalio.starclub.QrCodeActivity;

import java.util.Map;

// POST request: kind 0 verifies an OTP, kind 1 submits a QR payment.
public final class QrPaymentRequest extends com.android.volley.toolbox.StringRequest {
    public final int kind;
    /**
     * Holds a QrCodeActivity for kind 1 and a session String for kind 0; getParams casts it to
     * match.
     */
    public final Object context;
    public final String firstValue;
    public final String secondValue;

    public QrPaymentRequest(QrCodeActivity activity, QrPaymentResponseHandler responseListener, QrPaymentResponseHandler errorListener, String value1, String value2) {
        // Method 1 is Volley's Request.Method.POST.
        super(1, "https://backend.example/apiclient/submit_qr_payment.php", responseListener, errorListener);
        this.kind = 1;
        this.context = activity;
        this.firstValue = value1;
        this.secondValue = value2;
    }

    /**
     * The reply goes to the ReplyHandler and errors go to a LoginOtpHandler; value3 is the
     * session.
     */
    public QrPaymentRequest(ReplyHandler fragment, LoginOtpHandler errorListener, String value1, String value2, String value3) {
        super(1, "https://backend.example/apiclient/otp_flow.php", fragment, errorListener);
        this.kind = 0;
        this.context = value3;
        this.firstValue = value1;
        this.secondValue = value2;
    }

    @Override
    public final Map getParams() {
        switch (kind) {
            case 0: {
                java.util.HashMap p = new java.util.HashMap();
                // firstValue = mobile, secondValue = otp, context = session.
                p.put("action", "verify");
                p.put("mobile", firstValue);
                p.put("otp", secondValue);
                p.put("session", (String) this.context);
                p.put("code", "YOUR_OTP_API_CODE");
                return p;
            }
            default: {
                // mobile and session from the "matka" preferences; firstValue = amount, secondValue = txn_id.
                java.util.HashMap p = new java.util.HashMap();
                QrCodeActivity activity = (QrCodeActivity) this.context;
                android.content.SharedPreferences prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                // A missing mobile or session preference gives an empty string here, not null.
                String mobile = prefs.getString("mobile", "");
                p.put("mobile", mobile);
                // The same preferences file is opened a second time to read the session.
                android.content.SharedPreferences session_prefs = activity.getSharedPreferences("matka", android.content.Context.MODE_PRIVATE);
                String session = session_prefs.getString("session", "");
                p.put("session", session);
                p.put("amount", this.firstValue);
                p.put("txn_id", this.secondValue);
                return p;
            }
        }
    }
}
