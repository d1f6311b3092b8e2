// Stand-in for the payment builder of the EasyUpiPayment library (dev.ramreshmeena.easyupipayment),
// which no registry serves.
package upibuilder;

import android.app.Activity;

import upi.UpiPayment;
import upimodel.Payment;
import upimodel.PaymentApp;

/**
 * Collects the values of a UPI payment; build() makes the UpiPayment for the given activity.
 */
public class PaymentBuilder {
    private final Activity activity;
    public PaymentApp paymentApp;
    public String vpa;
    public String payeeName;
    public String transactionId;
    public String transactionRefId;
    public String description;
    public String appName;
    public String amount;

    public PaymentBuilder(Activity activity) {
        this.activity = activity;
    }

    public UpiPayment build() {
        return new UpiPayment(this.activity, new Payment(this.paymentApp, this.vpa, this.payeeName,
                this.transactionId, this.transactionRefId, this.description, this.appName, this.amount));
    }
}
