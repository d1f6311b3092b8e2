/*
 * Opens a market's game menu with the extras a market banner sends, then checks what each game
 * icon starts and which extras it forwards. The single and jodi icons lead to the multi-bet
 * screen. The crossing and copy-paste icons receive the market and a list of every jodi number.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The game menu of one market, opened as a market banner opens it. */
public class DelhiGamesTest extends AppTestBase {
	/**
	 * Builds the banner intent, with the open and close flags both "1" and a timing range, and
	 * checks that the title comes from the "market" extra before returning the menu.
	 */
	DelhiGames games() {
		Intent banner = new Intent(RuntimeEnvironment.getApplication(), DelhiGames.class).putExtra("market", "DELHI BAZAR")
				.putExtra("is_open", "1").putExtra("is_close", "1").putExtra("timing", "09:00 AM-05:00 PM");
		DelhiGames games = Robolectric.buildActivity(DelhiGames.class, banner).setup().get();
		assertEquals("DELHI BAZAR", games.titleText.getText().toString());
		return games;
	}

	@Test
	public void singleAndJodiOpenMultiBetAndBackLeaves() {
		DelhiGames games = games();
		games.singleIcon.performClick();
		Intent single = started(MultiBetActivity.class);
		assertEquals("single", single.getStringExtra("game"));
		// Single forwards "open_av" as "1", while jodi carries no such extra, so getStringExtra
		// returns null.
		assertEquals("1", single.getStringExtra("open_av"));
		assertEquals("DELHI BAZAR", single.getStringExtra("market"));
		assertEquals("09:00 AM-05:00 PM", single.getStringExtra("timingCountDown"));
		games.jodiIcon.performClick();
		Intent jodi = started(MultiBetActivity.class);
		assertEquals("jodi", jodi.getStringExtra("game"));
		assertNull(jodi.getStringExtra("open_av"));
		assertEquals("DELHI BAZAR", jodi.getStringExtra("market"));
		assertEquals("09:00 AM-05:00 PM", jodi.getStringExtra("timingCountDown"));
		// The back card is a separate view from the usual back id, and clicking it finishes the
		// menu.
		games.backCard.performClick();
		assertTrue(games.isFinishing());
	}

	@Test
	public void crossingAndCopyPasteGetTheMarketAndAllJodiNumbers() {
		DelhiGames games = games();
		games.crossingIcon.performClick();
		Intent crossing = started(CrossingActivity.class);
		games.copyPasteIcon.performClick();
		Intent copyPaste = started(CopyPaste.class);
		for (Intent intent : new Intent[] {crossing, copyPaste}) {
			assertEquals("DELHI BAZAR", intent.getStringExtra("market"));
			assertEquals("crossing", intent.getStringExtra("game"));
			// assertEquals on the whole flag value means NEW_TASK is the only flag set.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
			ArrayList<String> list = intent.getStringArrayListExtra("list");
			// The list holds 00 to 99 in order, so index n holds n padded to two digits; the
			// first, eighth and last entries are checked.
			assertEquals("00", list.get(0));
			assertEquals("07", list.get(7));
			assertEquals("99", list.get(99));
		}
	}
}
