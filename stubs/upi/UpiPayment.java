// Stand-in for the payment handle of the EasyUpiPayment library (dev.ramreshmeena.easyupipayment),
// which no registry serves.
package upi;

/**
 * A built UPI payment: the activity that starts it and its Payment values.
 */
public class UpiPayment {
    public final Object activity;
    public final Object payment;

    public UpiPayment(Object activity, Object payment) {
        this.activity = activity;
        this.payment = payment;
    }
}
