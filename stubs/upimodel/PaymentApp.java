// Stand-in for the payment-app enum of the EasyUpiPayment library (dev.ramreshmeena.easyupipayment),
// which no registry serves.
package upimodel;

/**
 * The UPI app a payment is made with.
 */
public enum PaymentApp {
    PAYTM, GOOGLE_PAY, PHONE_PE
}
