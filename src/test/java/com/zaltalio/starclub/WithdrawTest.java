/*
 * Tests WithdrawActivity. open signs in, credits the coins on the backend and in prefs, and runs
 * the splash so config such as the withdraw window and minimum is stored. It then opens the screen
 * and waits until every Volley request the screen queued has finished. The tests check the shown
 * window, minimum, message, saved details and latest request, the submit checks in order, and a
 * sent request that lowers the wallet and leads to withdraw history. Spinner changes go through
 * select, so their listeners run as on a device.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui2.MultiTaskHelper;

/** The withdraw screen: window, minimum, saved details, last request, and a request sent. */
public class WithdrawTest extends AppTestBase {

	private static String text(TextView view) {
		return view.getText().toString();
	}

	/** As on a device, the spinner tells its listener of a selection only when it changes. */
	@BeforeClass
	public static void realSpinnerSelection() {
		// Set before any test in the class and cleared after, so other test classes keep
		// Robolectric's default selection behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void defaultSpinnerSelection() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * Signs in with coins, lets the splash store the config, and opens the screen once every load it
	 * queues (onCreate and onResume both load) has been answered.
	 */
	private static WithdrawActivity open(String mobile, int coins) {
		signIn(mobile);
		backend.credit(mobile, coins);
		prefs().edit().putString("wallet", String.valueOf(coins)).commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		started(MainActivity.class);
		// The helper's payload is used as the shared Volley queue. The listener adds one for each
		// queued request and subtracts one for each finished request. It is registered before the
		// screen is built, so loads from both onCreate and onResume are counted and the wait ends
		// when the count returns to zero.
		RequestQueue queue = (RequestQueue) MultiTaskHelper.getInstance(RuntimeEnvironment.getApplication()).payload;
		AtomicInteger pending = new AtomicInteger();
		RequestQueue.RequestEventListener counter = (request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
			if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
		};
		queue.addRequestEventListener(counter);
		WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		waitFor(() -> pending.get() == 0);
		queue.removeRequestEventListener(counter);
		return withdraw;
	}

	private static String error(EditText field) {
		// valueOf turns a missing error into the text "null", so a comparison simply fails instead
		// of throwing on toString.
		return String.valueOf(field.getError());
	}

	private static void select(WithdrawActivity withdraw, int mode) {
		withdraw.modeSpinner.setSelection(mode);
		// Idling the main looper runs the selection callback, so the visible fields have switched
		// before the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsWindowSavedDetailsAndLastRequest() {
		signIn("9400000001");
		backend.credit("9400000001", 2000);
		// Two earlier requests leave the backend with 700 coins. The screen shows only the latest
		// request, 600, and prefills the account from a saved bank request.
		for (String amount : new String[] {"700", "600"}) {
			post("withdraw_request.php", "mobile=9400000001&session=session9400000001&mode=bank&acno=1234567890&ifsc=SBIN0001&name=Ravi&amount=" + amount);
		}
		WithdrawActivity withdraw = open("9400000001", 700);
		assertEquals("700", text(withdraw.walletText));
		assertEquals("12:00 AM", text(withdraw.openTimeText));
		assertEquals("11:59 PM", text(withdraw.closeTimeText));
		assertEquals("500", text(withdraw.minimumWithdrawText));
		assertEquals("Withdraw requests are paid within 24 hours.", text(withdraw.withdrawMsgText));
		assertEquals("1234567890", text(withdraw.accountField));
		// Position 3 is the bank mode, chosen from the saved details, and it shows the bank
		// fields.
		assertEquals(3, withdraw.modeSpinner.getSelectedItemPosition());
		assertEquals(View.VISIBLE, withdraw.bankDetailsView.getVisibility());
		waitFor(() -> withdraw.historyAdapter.getItemCount() == 1);
		// Measuring and laying out by hand makes the RecyclerView create its rows. Without this,
		// getChildAt(0) returns null.
		withdraw.recyclerView.measure(0, 0);
		withdraw.recyclerView.layout(0, 0, 1000, 1000);
		View row = withdraw.recyclerView.getChildAt(0);
		assertEquals("600", text(row.findViewById(R.id.amount)));
		assertEquals("1234567890 / SBIN0001 / Ravi", text(row.findViewById(R.id.payment_details)));
		assertEquals("Pending", text(row.findViewById(R.id.status)));
	}

	@Test
	public void submitLowersWalletAndOpensHistory() {
		WithdrawActivity withdraw = open("9400000002", 1000);
		withdraw.amountField.setText("600");
		withdraw.paytmField.setText("9876500000");
		withdraw.submitButton.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Withdraw request submitted", shadowOf(dialog).getMessage().toString());
		// 1000 minus 600 leaves 400, both in prefs and on the backend.
		assertEquals("400", prefs().getString("wallet", null));
		assertEquals(400, backend.wallet("9400000002"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		started(WithdrawHistoryActivity.class);
		assertTrue(withdraw.isFinishing());
	}

	@Test
	public void submitChecksCoinsBalanceAndModeDetails() {
		WithdrawActivity withdraw = open("9400000003", 1000);
		// Checks run in order: a missing amount, then 100 against the minimum of 500, then 5000
		// against the balance of 1000. 600 passes all three, and each mode then needs its own
		// details: mode 1 needs a PhonePe number, and mode 3 needs an IFSC code after the account.
		withdraw.submitButton.performClick();
		assertEquals("Enter valid coins", error(withdraw.amountField));
		withdraw.amountField.setText("100");
		withdraw.submitButton.performClick();
		assertEquals("Coins must be at least 500", error(withdraw.amountField));
		withdraw.amountField.setText("5000");
		withdraw.submitButton.performClick();
		assertEquals("You don't have enough coin balance", error(withdraw.amountField));
		withdraw.amountField.setText("600");
		select(withdraw, 1);
		assertEquals(View.VISIBLE, withdraw.phonePeField.getVisibility());
		assertEquals(View.GONE, withdraw.paytmField.getVisibility());
		withdraw.submitButton.performClick();
		assertEquals("Enter PhonePe number", error(withdraw.phonePeField));
		select(withdraw, 3);
		withdraw.accountField.setText("1234");
		withdraw.submitButton.performClick();
		assertEquals("Enter IFSC code", error(withdraw.ifscField));
		// None of the refused submits debited the backend.
		assertEquals(1000, backend.wallet("9400000003"));
		withdraw.whatsappLayout.performClick();
		assertEquals("https://wa.me/919876543210", shadowOf(withdraw).getNextStartedActivity().getDataString());
		withdraw.findViewById(R.id.back).performClick();
		assertTrue(withdraw.isFinishing());
	}
}
