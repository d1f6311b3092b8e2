/*
 * Tests the copy-paste bet screen. Typed digits are cut into two-digit numbers, an optional switch
 * adds each number's reverse, and a single amount, clamped to 10000, applies to every row.
 * Submitting validates the input, checks the wallet against the backend and posts the bet.
 * Launching, row lookup, toasts and backend access come from BettingTestBase. Each submit test
 * funds its own mobile number, so wallet balances do not carry over between tests.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui2.AccountStatusHandler;

public class CopyPasteTest extends BettingTestBase {

	/**
	 * Passes the market in the "market" extra, the same way the game menu starts this screen.
	 */
	private static CopyPaste open(String market) {
		return launch(CopyPaste.class, new Intent().putExtra("market", market));
	}

	@Test
	public void digitsBecomePairsWithReversesAndOneClampedAmount() {
		CopyPaste copy = open(MARKET);
		// Trace: "12-34 5" keeps only the digits, "12345". Those are cut into 12 and 34; the
		// trailing 5 has no partner and makes no row. Each amount is "0" until an amount is typed,
		// and the total stays empty.
		copy.numberField.setText("12-34 5");
		assertEquals("12345", copy.numberField.getText().toString());
		assertEquals(Arrays.asList("12", "34"), copy.numbers);
		assertEquals(Arrays.asList("0", "0"), copy.amounts);
		assertEquals("", copy.totalField.getText().toString());

		// With reverse on, each pair's reverse follows it directly, giving four rows: 12, 21, 34,
		// 43.
		copy.reverseSwitch.setChecked(true);
		assertEquals(Arrays.asList("12", "21", "34", "43"), copy.numbers);
		copy.amountField.setText("15");
		// Four rows at 15 each give a total of 60; row 3 holds 43 in its date view and 15 in its
		// amount view.
		assertEquals("60", copy.totalField.getText().toString());
		assertEquals("15", text(row(copy.recyclerView, 3), R.id.amount));
		assertEquals("43", text(row(copy.recyclerView, 3), R.id.date));

		// An amount above 10000 is rewritten to 10000 in the field itself, so the total becomes 4
		// × 10000 = 40000.
		copy.amountField.setText("12000");
		assertEquals("10000", copy.amountField.getText().toString());
		assertEquals("40000", copy.totalField.getText().toString());
	}

	@Test
	public void deleteIconRemovesItsRow() {
		CopyPaste copy = open(MARKET);
		copy.amountField.setText("10");
		// "123456" yields 12, 34 and 56; deleting row 1 leaves 12 and 56, and the total follows at
		// 2 × 10 = 20.
		copy.numberField.setText("123456");
		row(copy.recyclerView, 1).findViewById(R.id.delete).performClick();
		// Lets the adapter's removal run before the list and row count are checked.
		idle();
		assertEquals(Arrays.asList("12", "56"), copy.numbers);
		assertEquals(2, copy.recyclerView.getAdapter().getItemCount());
		assertEquals("20", copy.totalField.getText().toString());
		copy.findViewById(R.id.back).performClick();
		assertTrue(copy.isFinishing());
	}

	@Test
	public void submitPlacesTheCopyPasteBet() {
		// The wallet holds 100; "4567" makes 45 and 67 at 20 each, so 40 is taken and the home
		// wallet reads 60. The last pair is expected in the games history under COPYPASTE.
		fundedPlayer("9000000021", 100);
		CopyPaste copy = open(MARKET);
		copy.amountField.setText("20");
		copy.numberField.setText("4567");
		copy.submitButton.performClick();
		started(ThankYouActivity.class);
		assertTrue(copy.isFinishing());
		assertEquals(60, homeWallet());
		assertTrue(post("games.php", "mobile=9000000021").contains("crossing COPYPASTE 67"));
	}

	@Test
	public void submitChecksBetAmountRangeAndWallet() {
		// 30 coins is less than the 2 × 20 bet placed at the end, which is what brings up the
		// recharge dialog.
		fundedPlayer("9000000022", 30);
		CopyPaste copy = open(MARKET);
		// With no numbers typed, the screen toasts before it looks at the amount.
		copy.submitButton.performClick();
		assertEquals("Enter valid bet", toast());

		copy.numberField.setText("1234");
		copy.submitButton.performClick();
		assertEquals("Enter amount between 5 - 10000", copy.amountField.getError().toString());

		// 6000 is below the per-field clamp, yet submit shows the range dialog; its negative
		// button closes it so the next attempt can open a new dialog.
		copy.amountField.setText("6000");
		copy.submitButton.performClick();
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You can only bet between 5 coins to 10000 INR", shadowOf(range).getMessage().toString());
		press(range, DialogInterface.BUTTON_NEGATIVE);

		// 2 × 20 = 40 exceeds the 30 in the wallet, so a second, distinct dialog appears; its
		// positive button opens a chat link that holds only the 91 prefix, because no WhatsApp
		// number is stored.
		copy.amountField.setText("20");
		copy.submitButton.performClick();
		AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(recharge != range && recharge.isShowing());
		press(recharge, DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://wa.me/91", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertFalse(recharge.isShowing());
		// A null loader shows that no bet request was started, and the backend wallet is untouched
		// at 30.
		assertNull(copy.loader);
		assertEquals(30, backend.wallet("9000000022"));
	}

	@Test
	public void refusedBetToastsAndInactiveAccountLogsOut() {
		fundedPlayer("9000000023", 100);
		// The backend refuses bets on this market, so the toast comes from the server, the screen
		// stays open and no coins are taken.
		CopyPaste copy = open("FARIDABAD");
		copy.amountField.setText("10");
		copy.numberField.setText("12");
		copy.submitButton.performClick();
		waitFor(() -> "Betting is closed for this market".equals(toast()));
		assertFalse(copy.isFinishing());
		assertEquals(100, backend.wallet("9000000023"));

		// Feeds the handler a reply with active "0": it opens login, toasts the disabled message,
		// clears every preference and finishes the screen.
		new AccountStatusHandler(copy).onResponse("{\"active\":\"0\",\"success\":\"1\"}");
		started(LoginActivity.class);
		assertEquals("Your account temporarily disabled by admin", toast());
		assertTrue(prefs().getAll().isEmpty() && copy.isFinishing());
	}
}
