/*
 * Drives the multi-number bet screen, opened with a game, a market, a 12:00 PM countdown time and
 * sp_time "0". Single games show two ten-cell grids and jodi one hundred-cell grid; typing amounts
 * into cells updates a total and the button states. Placing checks amounts and wallet on the
 * device before sending, and the tests follow each outcome: a placed bet, a refusal, a network
 * failure, a session mismatch and an inactive account.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui2.BetResponseHandler;
import app.ui2.LoadingDialog;

public class MultiBetTest extends BettingTestBase {

	private static MultiBetActivity open(String game, String market) {
		return launch(MultiBetActivity.class, new Intent().putExtra("game", game).putExtra("market", market)
				.putExtra("timingCountDown", "12:00 PM").putExtra("sp_time", "0"));
	}

	private static EditText cell(RecyclerView grid, int position) {
		return row(grid, position).findViewById(R.id.etAmount);
	}

	private static String number(RecyclerView grid, int position) {
		return text(row(grid, position), R.id.tvNumber);
	}

	@Test
	public void singleGridsTotalButtonsAndCountdowns() {
		// At ten in the morning the 12:00 PM time is about two hours off, which the countdown
		// bounds below rely on.
		atTenInTheMorning(() -> {
			MultiBetActivity bet = open("single", MARKET);
			assertEquals("DELHI BAZAR - HARUF", bet.titleText.getText().toString());
			assertEquals(View.GONE, bet.recyclerViewJodi.getVisibility());
			assertEquals(10, bet.recyclerViewOpen.getAdapter().getItemCount());
			assertEquals("0", number(bet.recyclerViewOpen, 0));
			// The open and close grids each run 0 to 9.
			assertEquals("9", number(bet.recyclerViewClose, 9));
			assertEquals("Total: \u20b90", bet.tv_total_amount.getText().toString());
			// With no amount entered, Clear All is shown faded at half alpha.
			assertEquals(0.5f, bet.btnClearAll.getAlpha(), 0);

			cell(bet.recyclerViewOpen, 3).setText("10");
			cell(bet.recyclerViewClose, 5).setText("20");
			// 10 in open cell 3 plus 20 in close cell 5 gives ₹30.
			assertEquals("Total: \u20b930", bet.tv_total_amount.getText().toString());
			assertTrue(bet.btnPlaceBet.isEnabled() && bet.btnClearAll.isEnabled());
			assertEquals(1f, bet.btnPlaceBet.getAlpha(), 0);

			// about two hours to noon; the second countdown stops 30 minutes earlier (no restrict_window_min)
			long one = bet.tvCountOpen.getRemainTime(), two = bet.tvCountClose.getRemainTime();
			assertTrue(one > 60 * 60000 && one <= 3 * 60 * 60000);
			// The close countdown ends 30 minutes sooner, within a five-second margin for test
			// time.
			assertEquals(30 * 60000, one - two, 5000);
		});
	}

	@Test
	public void jodiGridRunsFrom01To00() {
		MultiBetActivity bet = open("jodi", MARKET);
		assertEquals("DELHI BAZAR - JODI", bet.titleText.getText().toString());
		assertEquals(View.GONE, bet.recyclerViewOpen.getVisibility());
		assertEquals(100, bet.recyclerViewJodi.getAdapter().getItemCount());
		// Position 0 holds 01 and the last position 00, so position p shows p + 1 up to 99.
		assertEquals("01", number(bet.recyclerViewJodi, 0));
		assertEquals("00", number(bet.recyclerViewJodi, 99));
	}

	@Test
	public void placedBetOpensThankYouLowersTheWalletAndIsPlayed() {
		fundedPlayer("9000000001", 100);
		MultiBetActivity bet = open("single", MARKET);
		cell(bet.recyclerViewOpen, 3).setText("10");
		cell(bet.recyclerViewClose, 5).setText("20");
		bet.btnPlaceBet.performClick();
		started(ThankYouActivity.class);
		assertTrue(bet.isFinishing());
		// 100 minus the 10 + 20 placed leaves 70, both in the backend and on the home screen.
		assertEquals(70, backend.wallet("9000000001"));
		assertEquals(70, homeWallet());

		PlayedActivity played = launch(PlayedActivity.class, new Intent());
		waitFor(() -> played.recyclerView.getAdapter() != null);
		// One played row per non-empty cell, so two here; row 0 is the open-grid bet on 3.
		assertEquals(2, played.recyclerView.getAdapter().getItemCount());
		View first = row(played.recyclerView, 0);
		assertEquals("single OPEN 3", text(first, R.id.bet));
		assertEquals("10\u20b9", text(first, R.id.amount));
		assertEquals(MARKET, text(first, R.id.bazar));
	}

	@Test
	public void placeBetChecksAmountsAndWalletBeforeSending() {
		fundedPlayer("9000000002", 50);
		MultiBetActivity bet = open("single", MARKET);
		bet.btnPlaceBet.performClick();
		// Checks run in order: no amount at all, then an amount below 5, then a total above the 50
		// in the wallet, which raises a dialog instead of a toast.
		assertEquals("Please enter amount for at least one number.", toast());

		cell(bet.recyclerViewOpen, 1).setText("3");
		bet.btnPlaceBet.performClick();
		assertEquals("Enter amount between 5 - 10000", toast());

		cell(bet.recyclerViewOpen, 1).setText("60");
		bet.btnPlaceBet.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Declining the dialog sends nothing: no loader was made and the wallet stays at 50.
		assertNull(bet.loader);
		assertEquals(50, backend.wallet("9000000002"));
	}

	@Test
	public void refusedOrFailedBetToastsAndStays() {
		fundedPlayer("9000000003", 50);
		MultiBetActivity bet = open("jodi", "FARIDABAD");
		// By the 01-to-00 order, position 11 is number 12. The backend refuses this market, so the
		// screen toasts, keeps running and hides the loader.
		cell(bet.recyclerViewJodi, 11).setText("10");
		bet.btnPlaceBet.performClick();
		waitFor(() -> "Betting is closed for this market".equals(toast()));
		assertFalse(bet.loader.isShowing() || bet.isFinishing());
		assertEquals(50, backend.wallet("9000000003"));

		// A refused port makes the same press fail on the network; the property is restored in
		// finally so later tests reach the backend.
		System.setProperty("backend.url", "http://127.0.0.1:1");
		try {
			bet.btnPlaceBet.performClick();
			waitFor(() -> "Check your internet connection".equals(toast()));
		} finally {
			System.setProperty("backend.url", backend.url());
		}
		assertFalse(bet.loader.isShowing() || bet.isFinishing());
	}

	@Test
	public void sessionMismatchOrInactiveAccountLogsOut() {
		fundedPlayer("9000000004", 50);
		// The stored session no longer matches the backend's, so the press logs out, clears
		// preferences and leaves the wallet at 50.
		prefs().edit().putString("session", "another device").commit();
		MultiBetActivity bet = open("single", MARKET);
		cell(bet.recyclerViewOpen, 0).setText("10");
		bet.btnPlaceBet.performClick();
		started(LoginActivity.class);
		assertEquals("Session expired ! Please Login again", toast());
		assertTrue(prefs().getAll().isEmpty() && bet.isFinishing());
		assertEquals(50, backend.wallet("9000000004"));

		MultiBetActivity other = open("single", MARKET);
		// The handler is fed a reply directly, so the loader a press would create is set by hand
		// first; active "0" wins over success "1" and logs out.
		other.loader = new LoadingDialog(1, other);
		new BetResponseHandler(other).onResponse("{\"active\":\"0\",\"success\":\"1\"}");
		started(LoginActivity.class);
		assertEquals("Your account temporarily disabled by admin", toast());
		assertTrue(other.isFinishing());
	}

	@Test
	public void clearAllAsksThenEmptiesEveryAmount() {
		MultiBetActivity bet = open("single", MARKET);
		bet.btnClearAll.performClick();
		// With nothing entered, Clear All shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		cell(bet.recyclerViewOpen, 2).setText("15");
		cell(bet.recyclerViewClose, 7).setText("25");
		bet.btnClearAll.performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Cleared all amounts", toast());
		// Clearing empties the model amount as well as the cell text, so the total drops to ₹0 and
		// placing is disabled again.
		assertEquals("", bet.openNumbers.get(2).amount);
		assertEquals("", cell(bet.recyclerViewClose, 7).getText().toString());
		assertEquals("Total: \u20b90", bet.tv_total_amount.getText().toString());
		assertFalse(bet.btnPlaceBet.isEnabled());
	}
}
