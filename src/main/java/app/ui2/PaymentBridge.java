/*
 * Exposed to a payment page's JavaScript. paymentResponse logs both transaction ids and starts a
 * status check unless paymentDone is set; errorResponse posts PostedTask 22 to the UI thread.
 */
package app.ui2;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zaltalio.starclub.UpiActivity;

public final class PaymentBridge {
    public final UpiActivity activity;

    public PaymentBridge(UpiActivity activity) {
        this.activity = activity;
    }

    /**
     * JavaScript calls arrive on a WebView background thread, not the UI thread, which is why
     * errorResponse goes through runOnUiThread.
     */
    @JavascriptInterface
    public void paymentResponse(String clientTxnId, String txnId) {
        Log.i(this.activity.logTag, "Client Txn ID: " + clientTxnId);
        Log.i(this.activity.logTag, "Txn ID: " + txnId);

        try {
            if (!this.activity.paymentDone) {
                this.activity.checkPaymentStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void errorResponse() {
        this.activity.runOnUiThread(new PostedTask(22, this));
    }
}
