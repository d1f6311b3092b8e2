// Stand-in for the payment screen of the EasyUpiPayment library (dev.ramreshmeena.easyupipayment),
// which no registry serves. It stands for the billing host, which is not rebuilt: no payment is
// ever made.
package dev.ramreshmeena.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes at once with {@link #result}: RESULT_CANCELED (unpaid) unless a test sets it.
 */
public class PaymentUiActivity extends Activity {
    public static int result = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(result);
        finish();
    }
}
