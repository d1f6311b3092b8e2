/*
 * Exposes two methods to JavaScript in the UPI payment WebView. errorResponse shows a toast and
 * closes UpiPaymentActivity; paymentResponse logs the transaction ids and queues a status-check
 * request to checkStatusUrl.
 */
package app.ui2;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zaltalio.starclub.UpiPaymentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public final class PaymentJsBridge {
    public final UpiPaymentActivity activity;

    public PaymentJsBridge(UpiPaymentActivity upiPaymentActivity) {
        this.activity = upiPaymentActivity;
    }

    @JavascriptInterface
    public void errorResponse() {
        UpiPaymentActivity upiPaymentActivity = this.activity;
        Toast.makeText(upiPaymentActivity.context, "Transaction Error!", 0).show();
        upiPaymentActivity.finish();
    }

    @JavascriptInterface
    public void paymentResponse(String clientTxnId, String txnId) {
        UpiPaymentActivity activity = this.activity;
        Log.i(activity.logTag, "Client Txn ID: " + clientTxnId);
        Log.i(activity.logTag, "Txn ID: " + txnId);
        RequestQueue queue = RequestQueues.newRequestQueue(activity.getApplicationContext());
        // Variant 1 of UpiPaymentRequest sends the status parameters: mobile, session and the
        // activity's orderRef as txn_id; the ids received from JavaScript are only logged, not
        // sent.
        StringRequest upiRequest = new UpiPaymentRequest(activity, activity.checkStatusUrl, new UpiPaymentCallback(activity, 0), new UpiPaymentCallback(activity, 1), 1);
        // Initial timeout of 0 ms, Volley's default retry count and a backoff multiplier of 1.
        upiRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        queue.add(upiRequest);
    }
}
