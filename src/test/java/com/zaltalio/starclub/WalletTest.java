/*
 * Tests WalletActivity. The screen reads "wallet" from prefs into two text views with a ₹ suffix.
 * Each of its six buttons starts its own screen, and back finishes it.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet hub: the stored balance and the screen behind each button. */
public class WalletTest extends AppTestBase {

	@Test
	public void showsBalanceAndOpensEachScreen() {
		prefs().edit().putString("wallet", "750").commit();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		assertEquals("750₹", ((TextView) wallet.findViewById(R.id.amount)).getText().toString());
		assertEquals("750₹", ((TextView) wallet.findViewById(R.id.balance)).getText().toString());
		// buttons and screens are parallel arrays in which index i pairs a button with the screen
		// its click must start; for example, bid_history pairs with PlayedActivity. The cast below
		// is unchecked because the array holds Class<?>.
		int[] buttons = {R.id.deposit, R.id.withdraw, R.id.withdrawhis, R.id.bid_history, R.id.winning_history, R.id.transaction_history};
		Class<?>[] screens = {DepositMoneyActivity.class, WithdrawActivity.class, WithdrawHistoryActivity.class,
				PlayedActivity.class, WinHistoryActivity.class, LedgerActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			wallet.findViewById(buttons[i]).performClick();
			started((Class<? extends Activity>) screens[i]);
		}
		wallet.findViewById(R.id.back).performClick();
		assertTrue(wallet.isFinishing());
	}
}
