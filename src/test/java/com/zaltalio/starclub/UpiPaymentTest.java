package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.ui2.PaymentBridge;
import app.ui2.PaymentJsBridge;

/** The two UPI order screens: order, payment page, status check and refused order. */
public class UpiPaymentTest extends AppTestBase {

	/**
	 * The amount travels in the launching intent. Returning the controller lets a test drive pause
	 * and resume as well as reach the activity.
	 */
	private static <T extends Activity> ActivityController<T> open(Class<T> screen, String mobile, String amount) {
		signIn(mobile);
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("amount", amount)).setup();
	}

	private static String loaded(WebView webView) {
		return shadowOf(webView).getLastLoadedUrl();
	}

	/** Checks and closes the "Coins Added" dialog, which leads home. */
	private static void coinsAdded(String amount) {
		// The credit dialog follows an asynchronous status check, so the test polls until it is
		// the latest dialog. Its OK button must then start MainActivity.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Your Wallet Has Been Credited Successfully With " + amount + " Rs. Enjoy !!",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(MainActivity.class);
	}

	@Test
	public void gatewayOrderOpensPageAndCreditsOncePaid() {
		UpiPaymentActivity upi = open(UpiPaymentActivity.class, "9200000001", "200").get();
		waitFor(() -> loaded(upi.webView) != null);
		// The page URL carries the screen's orderRef as txn_id. That same ref is the one the
		// backend later marks paid.
		assertEquals(backend.url() + "/apiclient/pay.php?txn_id=" + upi.orderRef, loaded(upi.webView));
		// Marking the order paid before the bridge call makes the following status check find it
		// paid and credit 200.
		assertTrue(backend.markPaid(upi.orderRef));
		((PaymentJsBridge) shadowOf(upi.webView).getJavascriptInterface("Interface")).paymentResponse(upi.orderRef, "T1");
		coinsAdded("200");
		assertTrue(upi.isFinishing());
		assertEquals(200, backend.wallet("9200000001"));
	}

	@Test
	public void gatewayStatusCheckReportsUnpaidOrUnknownOrder() {
		UpiPaymentActivity upi = open(UpiPaymentActivity.class, "9200000002", "150").get();
		waitFor(() -> loaded(upi.webView) != null);
		// A stale session makes the status check fail with "Order not found", and the screen
		// finishes. Signing in again restores the session, so the second check reaches the order
		// and reports it unpaid.
		prefs().edit().putString("session", "stale").commit();
		// The bridge is built directly on the activity, in the same way the page's JavaScript
		// calls it.
		new PaymentJsBridge(upi).paymentResponse(upi.orderRef, "T2");
		waitFor(upi::isFinishing);
		assertEquals("API Error: Order not found", ShadowToast.getTextOfLatestToast());
		signIn("9200000002");
		new PaymentJsBridge(upi).paymentResponse(upi.orderRef, "T2");
		started(DepositMoneyActivity.class);
		assertEquals("Payment Failed : Payment not received yet", ShadowToast.getTextOfLatestToast());
		// Neither check credited anything.
		assertEquals(0, backend.wallet("9200000002"));
	}

	@Test
	public void refusedOrderGoesBackToDeposit() {
		UpiPaymentActivity upi = open(UpiPaymentActivity.class, "9200000004", "50").get();
		started(DepositMoneyActivity.class);
		// The backend refuses 50 because of its minimum of 100, and the screen shows that reason
		// after "Failed: ". A 20-coin order on UpiActivity is likewise sent back to deposit.
		assertEquals("Failed: Minimum deposit is 100", ShadowToast.getTextOfLatestToast());
		assertTrue(upi.isFinishing());
		UpiActivity imb = open(UpiActivity.class, "9200000005", "20").get();
		started(DepositMoneyActivity.class);
		assertTrue(imb.isFinishing());
	}

	@Test
	public void backAndPageErrorCloseTheScreens() {
		UpiPaymentActivity upi = open(UpiPaymentActivity.class, "9200000006", "200").get();
		upi.findViewById(R.id.back).performClick();
		assertTrue(upi.isFinishing());
		// errorResponse shows its toast even after the screen has finished.
		new PaymentJsBridge(upi).errorResponse();
		assertEquals("Transaction Error!", ShadowToast.getTextOfLatestToast());
		UpiActivity imb = open(UpiActivity.class, "9200000007", "200").get();
		imb.findViewById(R.id.back).performClick();
		assertTrue(imb.isFinishing());
		// Clearing the toasts proves that the next "Transaction Error!" comes from PaymentBridge
		// and not from the earlier call.
		ShadowToast.reset();
		new PaymentBridge(imb).errorResponse();
		assertEquals("Transaction Error!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imbOrderWithoutUpiAppLoadsLinkAndReportsUnpaid() {
		UpiActivity upi = open(UpiActivity.class, "9200000009", "300").get();
		waitFor(() -> loaded(upi.webView) != null);
		// No installed app handles upi: links here, so the screen loads the payment link in its
		// WebView and says so in a toast.
		assertTrue(loaded(upi.webView).startsWith("upi://pay?pa=starclub@upi"));
		assertEquals("No UPI app found. Opening web payment page.", ShadowToast.getTextOfLatestToast());
		WebViewClient page = shadowOf(upi.webView).getWebViewClient();
		// The WebViewClient lets ordinary https pages load normally. It intercepts upi: links and
		// loads them itself, as the last loaded URL then shows.
		assertFalse(page.shouldOverrideUrlLoading(upi.webView, "https://bank.example/"));
		assertTrue(page.shouldOverrideUrlLoading(upi.webView, "upi://pay?pa=x@upi"));
		assertEquals("upi://pay?pa=x@upi", loaded(upi.webView));
		((PaymentBridge) shadowOf(upi.webView).getJavascriptInterface("Interface")).paymentResponse(upi.orderRef, "T4");
		started(DepositMoneyActivity.class);
		// This screen's failure text has no space before the colon, unlike UpiPaymentActivity's
		// "Payment Failed : ".
		assertEquals("Payment Failed: Payment not received yet", ShadowToast.getTextOfLatestToast());
		assertTrue(upi.isFinishing());
	}

	@Test
	public void imbOrderChecksStatusWhenBackFromUpiApp() {
		// A fake activity with a VIEW filter on the upi scheme makes the package manager resolve
		// upi: links, so the screen launches the app instead of loading the WebView.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("upi");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName upiApp = new ComponentName("com.example.upi", "com.example.upi.Pay");
		ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		apps.addActivityIfNotPresent(upiApp);
		apps.addIntentFilterForActivity(upiApp, filter);
		ActivityController<UpiActivity> controller = open(UpiActivity.class, "9200000010", "400");
		UpiActivity upi = controller.get();
		waitFor(() -> upi.launchedUpiApp);
		// The launched link carries the amount as am and the screen's orderRef as tr.
		assertTrue(shadowOf(upi).getNextStartedActivity().getDataString().contains("&am=400&tr=" + upi.orderRef));
		assertTrue(backend.markPaid(upi.orderRef));
		// Pausing and resuming stands for returning from the UPI app. The status check that
		// follows the resume runs within the 800 ms of main-looper time that follow and finds the
		// order paid.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		coinsAdded("400");
		assertEquals(400, backend.wallet("9200000010"));
	}
}
