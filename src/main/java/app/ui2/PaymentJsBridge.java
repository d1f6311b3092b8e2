package app.ui2;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zaltalio.starclub.UpiPaymentActivity;

import y1.e_2;
import y1.j_2;
import z1.f;

public final class PaymentJsBridge {
    public final UpiPaymentActivity activity;

    public PaymentJsBridge(UpiPaymentActivity upiPaymentActivity) {
        this.activity = upiPaymentActivity;
    }

    @JavascriptInterface
    public void errorResponse() {
        UpiPaymentActivity upiPaymentActivity = this.activity;
        Toast.makeText(upiPaymentActivity.activity, "Transaction Error!", 0).show();
        upiPaymentActivity.finish();
    }

    @JavascriptInterface
    public void paymentResponse(String clientTxnId, String txnId) {
        UpiPaymentActivity activity = this.activity;
        Log.i(activity.logTag, "Client Txn ID: " + clientTxnId);
        Log.i(activity.logTag, "Txn ID: " + txnId);
        j_2 queue = com.bumptech.glide.c_2.m(activity.getApplicationContext());
        // Callback 0 handles the response and callback 1 handles errors. Variant 1 leaves amount
        // and type out of the request.
        f upiRequest = new UpiPaymentRequest(activity, activity.checkStatusUrl, new UpiPaymentCallback(activity, 0), new UpiPaymentCallback(activity, 1), 1);
        upiRequest.x = new e_2(0, 1.0f);
        queue.a(upiRequest);
    }
}
