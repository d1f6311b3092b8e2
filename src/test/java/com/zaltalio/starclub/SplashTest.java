/*
 * Tests SplashActivity, the launcher. It fetches the config, stores values such as the support
 * number and minimum withdrawal in prefs, sets AppConfig.maxAmount, and marks the "all" and
 * "result" topic subscriptions as "1" in prefs. It then routes a signed-in user to MainActivity
 * and anyone else to LoginActivity. Routing still happens when the config request fails or returns
 * something that is not config JSON. A native-graphics test draws the splash window to prove it
 * shows more than one colour.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;

/** The launcher: config into prefs, topic subscriptions, then home or login. */
public class SplashTest extends AppTestBase {

	@Test
	public void configIsStoredTopicsSubscribedAndSignedInUserGoesHome() {
		signIn("9000000001");
		// maxAmount is set to 1 first, so reading 10000 afterwards proves the splash wrote it from
		// the config.
		AppConfig.maxAmount = 1;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		started(MainActivity.class);
		assertEquals("9876543210", prefs().getString("whatsapp", null));
		assertEquals("500", prefs().getString("min_withdraw", null));
		assertEquals(10000, AppConfig.maxAmount);
		assertEquals("1", prefs().getString("all", null));
		assertEquals("1", prefs().getString("result", null));
		waitFor(splash::isFinishing);
	}

	@Test
	public void networkErrorOrBadReplyStillRoutes() {
		try {
			System.setProperty("backend.url", backend.url() + "/gone"); // every request 404s
			Robolectric.buildActivity(SplashActivity.class).setup();
			started(LoginActivity.class);
			assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());

			// an HTML page where the config JSON is expected, for a signed-in user
			signIn("9000000002");
			// The reply here cannot be parsed as config. The signed-in user still reaches home,
			// but no topic flag is stored, so those flags are set only after a config has been
			// read.
			System.setProperty("backend.url", backend.url() + "/apiclient/notice_history.php?");
			Robolectric.buildActivity(SplashActivity.class).setup();
			started(MainActivity.class);
			assertEquals(null, prefs().getString("all", null));
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashIsDrawnInNativeGraphics() {
		View decor = Robolectric.buildActivity(SplashActivity.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		int first = bitmap.getPixel(0, 0);
		// Samples every fourth pixel in both directions and stops at the first one that differs
		// from the top-left pixel. plain stays true only if the whole sampled grid is one colour,
		// as a blank window would be.
		boolean plain = true;
		for (int y = 0; y < bitmap.getHeight() && plain; y += 4)
			for (int x = 0; x < bitmap.getWidth() && plain; x += 4)
				plain = bitmap.getPixel(x, y) == first;
		assertFalse("one plain colour", plain);
	}
}
