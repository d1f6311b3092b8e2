// Stand-in for the payment model of the EasyUpiPayment library (dev.ramreshmeena.easyupipayment),
// which no registry serves.
package upimodel;

import java.io.Serializable;

/**
 * The values of one UPI payment, passed to the payment screen as the "payment" extra.
 */
public class Payment implements Serializable {
    public final PaymentApp paymentApp;
    public final String vpa;
    public final String payeeName;
    public final String transactionId;
    public final String transactionRefId;
    public final String description;
    public final String appName;
    public final String amount;

    public Payment(PaymentApp paymentApp, String vpa, String payeeName, String transactionId,
            String transactionRefId, String description, String appName, String amount) {
        this.paymentApp = paymentApp;
        this.vpa = vpa;
        this.payeeName = payeeName;
        this.transactionId = transactionId;
        this.transactionRefId = transactionRefId;
        this.description = description;
        this.appName = appName;
        this.amount = amount;
    }
}
