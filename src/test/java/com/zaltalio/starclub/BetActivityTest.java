/*
 * Tests BetActivity, opened through launch with the market and a timing extra: it closes with a
 * toast when the mobile or session is missing, loads the market's bet page in its web view with
 * two countdowns, and leaves for the thank-you screen when the page reports a bet. The clock is
 * moved to about 10 AM local time so the 12:00 PM timing lies ahead.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class BetActivityTest extends BettingTestBase {

	private static BetActivity open() {
		return launch(BetActivity.class, new Intent().putExtra("market", MARKET).putExtra("timing", "12:00 PM"));
	}

	@Test
	public void missingMobileOrSessionClosesWithTheMessage() {
		prefs().edit().clear().commit();
		assertTrue(open().isFinishing());
		assertEquals("Mobile not found", toast());

		// A session of only a space counts as expired.
		prefs().edit().putString("mobile", "9000000031").putString("session", " ").commit();
		assertTrue(open().isFinishing());
		assertEquals("Session expired. Please login again.", toast());
	}

	@Test
	public void loadsTheBetPageOfTheMarketAndRunsTheCountdowns() {
		signIn("9000000032");
		prefs().edit().putString("restrict_window_min", "10").commit();
		atTenInTheMorning(() -> {
			BetActivity bet = open();
			assertEquals(MARKET, text(bet.getWindow().getDecorView(), R.id.tvGameTitle));
			assertEquals("https://backend.example/apiclient/betlayout.php?mobile=9000000032&session=session9000000032&market=DELHI+BAZAR",
					shadowOf(bet.webView).getLastLoadedUrl());
			assertTrue(bet.loader.isShowing());
			long one = bet.timerOne.getRemainTime(), two = bet.timerTwo.getRemainTime();
			// With 12:00 PM about two hours off, the first timer has between one and three hours
			// left; the second ends ten minutes earlier, the restrict_window_min value, within
			// five seconds.
			assertTrue(one > 60 * 60000 && one <= 3 * 60 * 60000);
			assertEquals(10 * 60000, one - two, 5000);
			android.webkit.WebViewClient page = shadowOf(bet.webView).getWebViewClient();
			page.onPageFinished(bet.webView, shadowOf(bet.webView).getLastLoadedUrl());
			assertTrue(!bet.loader.isShowing());
			page.onReceivedError(bet.webView, -2, "offline", shadowOf(bet.webView).getLastLoadedUrl());
			assertEquals("Something went wrong", toast());
		});
	}

	@Test
	public void pageBetSuccessOpensThankYou() throws InterruptedException {
		signIn("9000000033");
		BetActivity bet = open();
		// onBetSuccess is called from another thread, and idling afterwards runs whatever it
		// posted to the main thread.
		Thread page = new Thread(bet::onBetSuccess);
		page.start();
		page.join();
		idle();
		started(ThankYouActivity.class);
		assertTrue(bet.isFinishing());
	}
}
