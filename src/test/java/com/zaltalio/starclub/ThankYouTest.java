/*
 * Tests ThankYouActivity. On opening, the screen loads a confetti image into gifImage and plays a
 * short sound, then releases the player once the sound ends. There are three exits: the back arrow
 * only finishes the screen, while the submit button and the system back both restart MainActivity
 * in a cleared task. Screens are opened through BettingTestBase's launch with an empty intent.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ThankYouTest extends BettingTestBase {

	@Before
	public void soundsPlay() {
		// Gives every media source a length of 1500 ms, so the player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
	}

	private static ThankYouActivity open() {
		return launch(ThankYouActivity.class, new Intent());
	}

	@Test
	public void showsTheConfettiAndPlaysTheSoundOnce() {
		ThankYouActivity thanks = open();
		waitFor(() -> thanks.gifImage.getDrawable() != null);
		assertNotNull(thanks.player);
		assertTrue(thanks.player.isPlaying());
		// Two seconds of main-looper time pass the 1500 ms sound, so completion has fired and the
		// screen has set player to null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(thanks.player);
	}

	@Test
	public void backClosesWhileSubmitAndSystemBackGoHome() {
		ThankYouActivity thanks = open();
		thanks.findViewById(R.id.back).performClick();
		assertTrue(thanks.isFinishing());

		ThankYouActivity submitted = open();
		submitted.submitButton.performClick();
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(MainActivity.class).getFlags());
		assertTrue(submitted.isFinishing());

		ThankYouActivity backed = open();
		backed.getOnBackPressedDispatcher().onBackPressed();
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(MainActivity.class).getFlags());
		assertTrue(backed.isFinishing());
	}
}
