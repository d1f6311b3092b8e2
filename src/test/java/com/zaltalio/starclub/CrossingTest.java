/*
 * Tests the crossing bet screen. The distinct digits typed, at most six, are expanded into every
 * ordered two-digit pair, including doubles, and one clamped amount is shared by all pairs.
 * Submitting validates the input, checks the wallet and posts the bet. Helpers come from
 * BettingTestBase, and each submit test funds its own mobile number.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui2.CrossingCallback;

public class CrossingTest extends BettingTestBase {

	/**
	 * Every crossing test except the refused-bet one opens the shared MARKET.
	 */
	private static CrossingActivity open() {
		return launch(CrossingActivity.class, new Intent().putExtra("market", MARKET));
	}

	@Test
	public void digitsBecomeEveryOrderedPairWithOneAmount() {
		CrossingActivity crossing = open();
		crossing.amountField.setText("10");
		// "1a21" drops the letter and the repeated 1, leaving "12"; every ordered pair of 1 and 2
		// gives 11, 12, 21, 22, and at 10 each the total is 40. Row 2 is 21.
		crossing.numberField.setText("1a21");
		assertEquals("12", crossing.numberField.getText().toString());
		assertEquals(Arrays.asList("11", "12", "21", "22"), crossing.numbers);
		assertEquals("40", crossing.totalField.getText().toString());
		assertEquals("21", text(row(crossing.recyclerView, 2), R.id.date));

		// Changing the amount reprices every row: 4 × 25 = 100.
		crossing.amountField.setText("25");
		assertEquals("100", crossing.totalField.getText().toString());
		// The 10000 clamp is written back into the field and into each row's amount.
		crossing.amountField.setText("20000");
		assertEquals("10000", crossing.amountField.getText().toString());
		assertEquals("10000", text(row(crossing.recyclerView, 0), R.id.amount));

		// Only six digits are kept, and 6 × 6 ordered pairs give 36 rows.
		crossing.numberField.setText("12345678");
		assertEquals("123456", crossing.numberField.getText().toString());
		assertEquals(36, crossing.recyclerView.getAdapter().getItemCount());
		// Clearing the digits empties the total rather than showing 0.
		crossing.numberField.setText("");
		assertEquals("", crossing.totalField.getText().toString());
	}

	@Test
	public void deleteIconRemovesItsRow() {
		CrossingActivity crossing = open();
		crossing.amountField.setText("10");
		// "12" gives 11, 12, 21, 22; deleting row 1 removes 12, leaving three rows and a total of
		// 3 × 10 = 30.
		crossing.numberField.setText("12");
		row(crossing.recyclerView, 1).findViewById(R.id.delete).performClick();
		idle();
		assertEquals(Arrays.asList("11", "21", "22"), crossing.numbers);
		assertEquals(3, crossing.recyclerView.getAdapter().getItemCount());
		assertEquals("30", crossing.totalField.getText().toString());
		crossing.findViewById(R.id.back).performClick();
		assertTrue(crossing.isFinishing());
	}

	@Test
	public void submitPlacesTheCrossingBet() {
		// The wallet holds 100; digits 3 and 4 make four pairs at 10, so 40 is taken and 60 is
		// left. The last pair, 43, is expected in the history under CROSSING.
		fundedPlayer("9000000011", 100);
		CrossingActivity crossing = open();
		crossing.amountField.setText("10");
		crossing.numberField.setText("34");
		crossing.submitButton.performClick();
		started(ThankYouActivity.class);
		assertTrue(crossing.isFinishing());
		assertEquals(60, homeWallet());
		assertTrue(post("games.php", "mobile=9000000011").contains("crossing CROSSING 43"));
	}

	@Test
	public void submitChecksBetAmountRangeAndWallet() {
		// 20 coins covers the later 4 × 10 bet only in part, which triggers the recharge dialog.
		fundedPlayer("9000000012", 20);
		CrossingActivity crossing = open();
		crossing.submitButton.performClick();
		assertEquals("Enter valid bet", toast());

		crossing.numberField.setText("12");
		// 4 is below the minimum of 5, so the amount field shows the error and no dialog opens.
		crossing.amountField.setText("4");
		crossing.submitButton.performClick();
		assertEquals("Enter amount between 5 - 10000", crossing.amountField.getError().toString());

		// 5000 is within the clamp, yet submit answers with the range dialog; the negative button
		// closes it.
		crossing.amountField.setText("5000");
		crossing.submitButton.performClick();
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You can only bet between 5 coins to 10000 INR", shadowOf(range).getMessage().toString());
		press(range, DialogInterface.BUTTON_NEGATIVE);

		// 4 × 10 = 40 exceeds the wallet of 20; the negative button of this second dialog closes
		// it without starting a request, so the loader stays null and the wallet stays 20.
		crossing.amountField.setText("10");
		crossing.submitButton.performClick();
		AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(recharge != range && recharge.isShowing());
		press(recharge, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(recharge.isShowing());
		assertNull(crossing.loader);
		assertEquals(20, backend.wallet("9000000012"));
	}

	@Test
	public void refusedBetToastsAndInactiveAccountLogsOut() {
		fundedPlayer("9000000013", 100);
		CrossingActivity crossing = launch(CrossingActivity.class, new Intent().putExtra("market", "GHAZIABAD"));
		crossing.amountField.setText("10");
		// A single digit still makes one pair, 55, so the submit reaches the backend, which
		// refuses this market.
		crossing.numberField.setText("5");
		crossing.submitButton.performClick();
		waitFor(() -> "Betting is closed for this market".equals(toast()));
		assertFalse(crossing.isFinishing());
		assertEquals(100, backend.wallet("9000000013"));

		// The crossing callback treats active "0" as a disabled account, the same way the status
		// handler does: it opens login, clears preferences and finishes.
		new CrossingCallback(crossing).onResponse("{\"active\":\"0\",\"success\":\"1\"}");
		started(LoginActivity.class);
		assertEquals("Your account temporarily disabled by admin", toast());
		assertTrue(prefs().getAll().isEmpty() && crossing.isFinishing());
	}
}
