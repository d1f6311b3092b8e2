/*
 * Tests the withdraw history, the bank details form, the transaction list and the ledger web page.
 * Each test seeds its own player through withdraw, which signs in, credits coins and posts a
 * 500-coin request. The lists are read by forcing a layout so that row views exist.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Withdraw history, the bank details form, the transaction list and the ledger page. */
public class HistoryTest extends AppTestBase {

	private static String text(TextView view) {
		return view.getText().toString();
	}

	/**
	 * Measuring and laying out at 1000 × 2000 makes the RecyclerView create its children; position
	 * is a child index, so only rows that fit in that area can be read.
	 */
	private static TextView cell(RecyclerView list, int position, int id) {
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		return list.getChildAt(position).findViewById(id);
	}

	/** Signs in with coins and withdraws 500 of them as the withdraw screen would. */
	private static void withdraw(String mobile, int coins, String mode, String id) {
		signIn(mobile);
		backend.credit(mobile, coins);
		post("withdraw_request.php", "mobile=" + mobile + "&session=session" + mobile + "&amount=500&mode=" + mode + "&" + mode + "=" + id);
	}

	@Test
	public void withdrawHistoryListsEveryRequest() {
		// The second call credits 0 but still requests 500 from what is left of the 2000, so there
		// are two requests; the newest, gpay, is row 0.
		withdraw("9500000001", 2000, "paytm", "9000000009");
		withdraw("9500000001", 0, "gpay", "9000000008");
		WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
		// Both the list and the open-time text load separately, so the wait covers both.
		waitFor(() -> history.historyAdapter.getItemCount() == 2 && history.openTimeText.getText().length() > 0);
		assertEquals("12:00 AM", text(history.openTimeText));
		assertTrue(text(history.withdrawMsgText).startsWith("Withdrawal (निकासी)"));
		RecyclerView list = history.recyclerView;
		assertEquals("500", text(cell(list, 0, R.id.amount)));
		assertEquals("gpay", text(cell(list, 0, R.id.payment_method)));
		assertEquals("9000000008", text(cell(list, 0, R.id.payment_details)));
		assertEquals("Pending", text(cell(list, 0, R.id.status)));
		prefs().edit().putString("whatsapp", "9876543210").commit();
		history.whatsappLayout.performClick();
		assertEquals("https://wa.me/919876543210", shadowOf(history).getNextStartedActivity().getDataString());
		history.findViewById(R.id.back).performClick();
		assertTrue(history.isFinishing());
	}

	@Test
	public void bankDetailsLoadAndSave() throws Exception {
		withdraw("9500000002", 1000, "phonepe", "9000000007");
		WithdrawDetails details = Robolectric.buildActivity(WithdrawDetails.class).setup().get();
		waitFor(() -> !details.loadingHelper.isShowing());
		// The phone number sent with the phonepe withdrawal is what fills that field, and the
		// mobile field shows the signed-in number.
		assertEquals("9000000007", text(details.phonePeField));
		assertEquals("9500000002", text(details.mobileField));
		details.accountNumberField.setText("55501234");
		details.emailField.setText("ravi@example.com");
		details.submitButton.performClick();
		waitFor(() -> !details.loadingHelper.isShowing());
		assertEquals("Details updated", ShadowToast.getTextOfLatestToast());
		// The saved details are read back from the backend to prove that the submit stored them,
		// not only that the toast appeared.
		JSONObject saved = new JSONObject(post("get_bank_details.php", "mobile=9500000002&session=session9500000002"));
		assertEquals("55501234", saved.getString("acno"));
		assertEquals("ravi@example.com", saved.getString("email"));
		details.findViewById(R.id.back).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void transactionsShowCreditsGreenAndDebitsRed() {
		// The 900 credit and the 500 withdrawal make two transactions; the withdrawal is newer and
		// sits in row 0.
		withdraw("9500000003", 900, "paytm", "9000000006");
		TransactionActivity transactions = Robolectric.buildActivity(TransactionActivity.class).setup().get();
		waitFor(() -> transactions.recyclerView.getAdapter() != null);
		assertFalse(transactions.progressDialog.isShowing());
		assertEquals(2, transactions.recyclerView.getAdapter().getItemCount());
		RecyclerView list = transactions.recyclerView;
		assertEquals("Withdraw request (paytm)", text(cell(list, 0, R.id.remark)));
		TextView debit = cell(list, 0, R.id.amount), credit = cell(list, 1, R.id.amount);
		assertEquals("500", text(debit));
		// Debits are drawn in 0xffcc0000 and credits in 0xff669900, the red and green named by the
		// test.
		assertEquals(0xffcc0000, debit.getCurrentTextColor());
		assertEquals("900", text(credit));
		assertEquals(0xff669900, credit.getCurrentTextColor());
		transactions.findViewById(R.id.back).performClick();
		assertTrue(transactions.isFinishing());
	}

	@Test
	public void ledgerLoadsThePlayersPageAndNeedsAMobile() {
		// With no stored mobile the screen toasts and finishes at once; the mobile is then stored
		// before a second screen is built.
		LedgerActivity none = Robolectric.buildActivity(LedgerActivity.class).setup().get();
		assertEquals("Mobile not found", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
		prefs().edit().putString("mobile", "9500000004").commit();
		LedgerActivity ledger = Robolectric.buildActivity(LedgerActivity.class).setup().get();
		assertEquals("Transaction History", text(ledger.findViewById(R.id.gameName)));
		String url = shadowOf(ledger.webView).getLastLoadedUrl();
		// The stored mobile is sent as the query parameter of the ledger page address.
		assertEquals("https://service.example/apiclient/ledger_history.php?mobile=9500000004", url);
		assertTrue(ledger.loader.isShowing());
		// Calling onPageFinished on the screen's own client stands in for the page load ending,
		// which is what hides the loader.
		shadowOf(ledger.webView).getWebViewClient().onPageFinished(ledger.webView, url);
		assertFalse(ledger.loader.isShowing());
		ledger.findViewById(R.id.back).performClick();
		assertTrue(ledger.isFinishing());
	}
}
