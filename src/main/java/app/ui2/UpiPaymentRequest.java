package app.ui2;

import com.zaltalio.starclub.UpiPaymentActivity;

import java.util.HashMap;
import java.util.Map;

import y1.k_2;
import y1.l_2;
import z1.f;

public final class UpiPaymentRequest extends f {
    public final int variant;
    public final UpiPaymentActivity activity;

    /**
     * variant selects the parameters h() sends. 0 adds amount and type; any other value sends only
     * mobile, session and txn_id.
     */
    public UpiPaymentRequest(UpiPaymentActivity activity, String url, l_2 responseListener, k_2 errorListener, int variant) {
        super(1, url, responseListener, errorListener);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Map h() {
        switch (this.variant) {
            case 0:
                HashMap params = new HashMap();
                UpiPaymentActivity upiPaymentActivity = this.activity;
                params.put("mobile", upiPaymentActivity.mobileNumber);
                // The session is read from the "matka" preferences on every call and is an empty
                // string if none was stored.
                params.put("session", upiPaymentActivity.getSharedPreferences("matka", 0).getString("session", ""));
                params.put("amount", upiPaymentActivity.amount);
                params.put("txn_id", upiPaymentActivity.orderRef);
                params.put("type", upiPaymentActivity.qrTag);
                return params;
            // Any non-zero variant ends up here; PaymentJsBridge builds this request with variant
            // 1 and the status URL.
            default:
                HashMap statusParams = new HashMap();
                UpiPaymentActivity upiPaymentActivity2 = this.activity;
                statusParams.put("mobile", upiPaymentActivity2.mobileNumber);
                statusParams.put("session", upiPaymentActivity2.getSharedPreferences("matka", 0).getString("session", ""));
                statusParams.put("txn_id", upiPaymentActivity2.orderRef);
                return statusParams;
        }
    }
}
