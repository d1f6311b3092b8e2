/*
 * Tests the deposit screen. It loads the config that the splash stores and the backend's gateway
 * list, checks the typed amount, and routes payment according to the stored payment method. It
 * also opens UPI app orders that stay pending until paid. Every test goes through open, which
 * signs in, stores a wallet value, runs the splash and waits until both the notice and the gateway
 * list have loaded.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import dev.ramreshmeena.easyupipayment.ui.PaymentUiActivity;
import upimodel.Payment;
import upimodel.PaymentApp;

/** The deposit screen: config and gateway loads, amount checks, routing and the UPI app orders. */
public class DepositTest extends AppTestBase {

	private static String text(TextView view) {
		return view.getText().toString();
	}

	/** Signs in, lets the splash store the config, and opens the loaded deposit screen. */
	private static DepositMoneyActivity open(String mobile) {
		signIn(mobile);
		prefs().edit().putString("wallet", "250").commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		started(MainActivity.class);
		DepositMoneyActivity deposit = Robolectric.buildActivity(DepositMoneyActivity.class).setup().get();
		// Both conditions are needed: the notice comes from the stored config and the gateway list
		// from its own request.
		waitFor(() -> deposit.addFundNotice.getText().length() > 0 && !deposit.gatewayOptions.isEmpty());
		return deposit;
	}

	/**
	 * String.valueOf turns a missing error into the text "null", so comparisons do not throw.
	 */
	private static String error(DepositMoneyActivity deposit) {
		return String.valueOf(deposit.amountField.getError());
	}

	@Test
	public void loadsConfigAndGateways() {
		DepositMoneyActivity deposit = open("9100000001");
		assertEquals("250", text(deposit.walletText));
		assertEquals("Minimum Deposit = 100 Rs.", text(deposit.addFundNotice));
		assertEquals("Deposit Bonus Amount = 0%", text(deposit.depositBonusNotice));
		assertEquals("Coins are added to your wallet once the payment is confirmed.", text(deposit.noticeDeposit));
		// The only gateway is upigateway; it is stored as the payment method, its icon is shown
		// and the plain submit text is hidden.
		assertEquals("upigateway", prefs().getString("paymentmethod", null));
		assertEquals(View.VISIBLE, deposit.upiGatewayIcon.getVisibility());
		assertEquals(View.GONE, deposit.submitText.getVisibility());
		assertEquals("[upigateway]", deposit.gatewayOptions.toString());
		assertFalse(deposit.progressDialog.isShowing());
	}

	@Test
	public void chipQrHelpAndBack() {
		DepositMoneyActivity deposit = open("9100000002");
		deposit.findViewById(R.id.btn_500).performClick();
		assertEquals("500", text(deposit.amountField));
		deposit.qrCodeIcon.performClick();
		started(QrCodeActivity.class);
		deposit.findViewById(R.id.whatsapp).performClick();
		assertEquals("https://www.youtube.com/", shadowOf(deposit).getNextStartedActivity().getDataString());
		deposit.findViewById(R.id.back).performClick();
		assertTrue(deposit.isFinishing());
	}

	@Test
	public void gatewayChecksAmountThenRoutesByPaymentMethod() {
		DepositMoneyActivity deposit = open("9100000003");
		deposit.upiGatewayIcon.performClick();
		assertEquals("Enter points", error(deposit));
		// Idling the main looper lets the posted soft-keyboard request run before the keyboard is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(deposit.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		// Each rejection leaves an error on the field: empty, then not a number ("12a"), then 50,
		// which is below the minimum of 100. None of them starts an activity.
		deposit.amountField.setText("12a");
		deposit.upiGatewayIcon.performClick();
		assertEquals("Enter valid points", error(deposit));
		deposit.amountField.setText("50");
		deposit.upiGatewayIcon.performClick();
		assertEquals("Enter points above 100", error(deposit));
		assertNull(shadowOf(deposit.getApplication()).peekNextStartedActivity());
		deposit.amountField.setText("300");
		deposit.upiGatewayIcon.performClick();
		// 300 passes every check; with upigateway stored, the amount goes to the UPI payment
		// screen.
		assertEquals("300", started(UpiPaymentActivity.class).getStringExtra("amount"));
		// The payment method is read at click time, so changing it to imbpayment routes the same
		// 300 to a different activity.
		prefs().edit().putString("paymentmethod", "imbpayment").commit();
		deposit.upiGatewayIcon.performClick();
		assertEquals("300", started(UpiActivity.class).getStringExtra("amount"));
	}

	@Test
	public void gpayOrderOpensUpiPaymentUnpaid() throws Exception {
		DepositMoneyActivity deposit = open("9100000004");
		deposit.amountField.setText("200");
		deposit.gpayIcon.performClick();
		// The GPay icon starts the payment UI with a serialized Payment carrying the app, the
		// receiving VPA and the typed amount.
		Payment payment = (Payment) started(PaymentUiActivity.class).getSerializableExtra("payment");
		assertEquals(PaymentApp.GOOGLE_PAY, payment.paymentApp);
		assertEquals("starclub3@upi", payment.vpa);
		assertEquals("200", payment.amount);
		assertFalse(deposit.progressDialog.isShowing());
		// The order was created on the backend with orderId as the transaction id and still reads
		// pending, so the wallet stays at 0.
		JSONObject status = new JSONObject(post("check_status.php", "mobile=9100000004&session=session9100000004&txn_id=" + deposit.orderId));
		assertEquals("pending", status.getJSONObject("data").getString("status"));
		assertEquals(0, backend.wallet("9100000004"));
	}

	@Test
	public void paytmNeedsItsFlagAndOrdersCheckTheAmount() {
		DepositMoneyActivity deposit = open("9100000005");
		// With the paytm flag "0", the icon shows a "Request feature" dialog instead of paying.
		prefs().edit().putString("paytm", "0").commit();
		deposit.paytmIcon.performClick();
		assertEquals("Request feature", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		prefs().edit().putString("paytm", "1").commit();
		deposit.amountField.setText("20");
		// The PhonePe icon applies the same minimum of 100; once 150 is typed and the flag is "1",
		// Paytm reaches the payment UI.
		deposit.phonePeIcon.performClick();
		assertEquals("Enter points above 100", error(deposit));
		deposit.amountField.setText("150");
		deposit.paytmIcon.performClick();
		assertEquals(PaymentApp.PAYTM, ((Payment) started(PaymentUiActivity.class).getSerializableExtra("payment")).paymentApp);
	}
}
