/*
 * Drives the notice, how-to-play, game-rate and referral screens under Robolectric and checks four
 * things: the text each one loads, the intents its links fire, what it shows when the backend
 * cannot be reached, and what it shows when the backend replies with something other than JSON.
 * Each test builds a fresh activity through setup. Before reading any view it waits for the
 * screen's loader or progress dialog to go away, because the content arrives asynchronously. Two
 * tests point the "backend.url" system property elsewhere and restore it in a finally block, so a
 * failing assertion cannot leave later tests aimed at the wrong address.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** NoticeActivity, HowToPlay, GameRateActivity and Refer: the content they load and their links. */
public class ContentScreensTest extends AppTestBase {

	/**
	 * Reads a TextView's text by view id; the cast throws ClassCastException if the id belongs to
	 * a view that is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void noticeShowsTheNoticeAsText() {
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		// The notice is set after an asynchronous load, so the hidden loader is the signal that
		// the text view has been filled.
		waitFor(() -> !notice.loader.isShowing());
		// Compared after trim, so leading or trailing whitespace in the rendered notice does not
		// fail the test.
		assertEquals("Results are declared at each market's close time. Bets cannot be cancelled.", text(notice, R.id.text).trim());
	}

	@Test
	public void howToPlayFillsItsFourTexts() {
		HowToPlay howToPlay = Robolectric.buildActivity(HowToPlay.class).setup().get();
		// Only the WhatsApp label is waited on; the assertions below then expect the loader gone
		// and all four labels already filled.
		waitFor(() -> text(howToPlay, R.id.tvWhatsappLink).length() > 0);
		assertFalse(howToPlay.loader.isShowing());
		assertTrue(text(howToPlay, R.id.text).startsWith("Pick a market that shows PLAY"));
		assertEquals("Watch on YouTube", text(howToPlay, R.id.tvYoutueLink));
		assertEquals("Join us on Telegram", text(howToPlay, R.id.tvTelegramLink));
		assertEquals("Chat on WhatsApp", text(howToPlay, R.id.tvWhatsappLink));
	}

	@Test
	public void howToPlayLinksOpenTheStoredAddresses() {
		// The three contact values are stored before the screen is built, so its click handlers
		// can read them from preferences.
		prefs().edit().putString("telegram_details", "https://t.me/starclub").putString("youtube", "https://www.youtube.com/@starclub")
				.putString("whatsapp", "9876543210").commit();
		HowToPlay howToPlay = Robolectric.buildActivity(HowToPlay.class).setup().get();
		int[] links = {R.id.llTelegramLink, R.id.llWhatsappLink, R.id.llYoutubeLink, R.id.llCallLink};
		// Targets in the same order as the link ids: the stored number 9876543210 comes back as
		// 919876543210 in the chat link and unchanged in the dial URI.
		String[] expected = {"https://t.me/starclub", "https://wa.me/919876543210", "https://www.youtube.com/@starclub", "tel:9876543210"};
		for (int i = 0; i < links.length; i++) {
			howToPlay.findViewById(links[i]).performClick();
			Intent intent = shadowOf(howToPlay).getNextStartedActivity();
			// Only index 3, the call link, uses a dial action; the other three links view their
			// address.
			assertEquals(i == 3 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, intent.getAction());
			assertEquals(expected[i], intent.getDataString());
		}
	}

	@Test
	public void gameRatesShowTheSevenRates() {
		GameRateActivity rates = Robolectric.buildActivity(GameRateActivity.class).setup().get();
		// This screen signals the end of its load through progressDialog rather than a field named
		// loader.
		waitFor(() -> !rates.progressDialog.isShowing());
		int[] ids = {R.id.single, R.id.doublegame, R.id.singlepatti, R.id.doublepatti, R.id.tripepatti, R.id.halfsangam, R.id.fullsangam};
		// Seven payout texts, matched by position to the seven ids above, from single up to full
		// sangam.
		String[] expected = {"10 ka 95", "10 ka 950", "10 ka 1400", "10 ka 2800", "10 ka 7000", "10 ka 10000", "10 ka 100000"};
		for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(rates, ids[i]));
	}

	@Test
	public void referSharesTheStoredCode() {
		// The referral code comes from preferences; it must be stored before setup so the screen
		// shows it and puts it into the share text.
		prefs().edit().putString("code", "STAR42").commit();
		Refer refer = Robolectric.buildActivity(Refer.class).setup().get();
		assertEquals("STAR42", text(refer, R.id.code));
		refer.findViewById(R.id.share).performClick();
		Intent share = shadowOf(refer).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is the fixed invitation with the stored code placed inside it, followed
		// by a download address.
		assertEquals("Use this referral code STAR42 at Registration.\nDownload StarClub and Earn money at home, Download link - "
				+ "https://backend.example/", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** With the backend unreachable, each content screen hides its loader and says so. */
	@Test
	public void unreachableBackendHidesTheLoaderWithAToast() {
		// Port 1 on loopback refuses connections, so every request from the three screens fails.
		System.setProperty("backend.url", "http://127.0.0.1:1");
		try {
			NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
			waitFor(() -> !notice.loader.isShowing());
			HowToPlay howToPlay = Robolectric.buildActivity(HowToPlay.class).setup().get();
			waitFor(() -> !howToPlay.loader.isShowing());
			GameRateActivity rates = Robolectric.buildActivity(GameRateActivity.class).setup().get();
			waitFor(() -> !rates.progressDialog.isShowing());
			// Each of the three screens shows one toast on failure, so the count is three and the
			// latest one carries the connection message.
			assertEquals(3, ShadowToast.shownToastCount());
			assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
			// Joining the two texts checks in a single assertion that the notice and the first
			// rate both stayed empty.
			assertEquals("", text(notice, R.id.text) + text(rates, R.id.single));
		} finally {
			// Restores the real address even when an assertion above has failed.
			System.setProperty("backend.url", backend.url());
		}
	}

	/** A reply that is not JSON (here an HTML page of the backend) leaves the notice empty. */
	@Test
	public void noticeThatIsNotJsonSaysSo() {
		// The address is built on the live backend, so the request succeeds over HTTP and only the
		// reading of the reply fails.
		System.setProperty("backend.url", backend.url() + "/apiclient/notice_history.php?path=");
		try {
			NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
			waitFor(() -> !notice.loader.isShowing());
			assertEquals("Failed to load notice", ShadowToast.getTextOfLatestToast());
			assertEquals("", text(notice, R.id.text));
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	/** Every back control of these screens closes its screen. */
	@Test
	public void backClosesEachScreen() {
		// A fresh activity is built for each of the four screens; the screen's simple name is the
		// assertion message, so a failure names the screen that stayed open.
		for (Class<? extends Activity> screen : List.of(NoticeActivity.class, HowToPlay.class, GameRateActivity.class, Refer.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.back).performClick();
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
