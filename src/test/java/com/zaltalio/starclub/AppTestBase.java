package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Shared by the tests: the backend replacement for one test class with the setting that points the
 * app's requests at it, waiting for replies, signing in, and following the screen the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static Backend backend;

	@BeforeClass
	public static void startBackend() throws IOException {
		backend = Backend.start(0);
		System.setProperty("backend.url", backend.url());
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
		System.clearProperty("backend.url");
	}

	/** Idles the main looper, where Volley delivers its replies, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("matka", 0);
	}

	/** Signs the mobile in through the backend's OTP flow and stores what LoginActivity stores. */
	protected static void signIn(String mobile) {
		post("otp_flow.php", "action=send&mobile=" + mobile);
		String session = "session" + mobile;
		post("otp_flow.php", "action=verify&mobile=" + mobile + "&otp=" + backend.otpFor(mobile) + "&session=" + session);
		prefs().edit().putString("mobile", mobile).putString("session", session).commit();
	}

	/** Posts a form to the backend replacement as a client would and returns its reply. */
	protected static String post(String file, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/apiclient/" + file).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the app starts something and returns its intent, whatever its target. */
	protected static Intent next() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits until the app starts a screen and returns its intent, which must be for the expected class. */
	protected static Intent started(Class<? extends Activity> expected) {
		Intent intent = next();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The text of the view with the id inside the view (a row or a screen's root). */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Opens the screen the app started, which must be of the expected class. */
	protected static <T extends Activity> T follow(Class<T> expected) {
		return Robolectric.buildActivity(expected, started(expected)).setup().get();
	}
}
