/*
 * Tests OTP sign-in. A send request switches the screen into a verify state with a countdown on
 * the resend button, and a correct code stores the mobile and session and restarts through the
 * splash. The tests also cover a refused code, resend, a network failure and the support link.
 * sendOtp waits on the otpVisible flag, so every verify-state test starts only after the send
 * reply has been handled.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** OTP sign-in: send and verify (otp_flow.php), resend, support link. */
public class LoginTest extends AppTestBase {

	private static LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types the mobile, taps "Send OTP" and waits for the verify state. */
	private static LoginActivity sendOtp(String mobile) {
		LoginActivity login = open();
		login.mobileField.setText(mobile);
		login.submitButton.performClick();
		waitFor(() -> login.otpVisible);
		return login;
	}

	@Test
	public void wrongLengthsAreRefused() {
		LoginActivity login = open();
		assertEquals("Send OTP", login.submitButton.getText().toString());
		assertEquals(View.GONE, login.resendButton.getVisibility());
		// Five digits are refused before any request, so the loader is never created.
		login.mobileField.setText("98765");
		login.submitButton.performClick();
		assertEquals("Enter valid mobile number", login.mobileField.getError().toString());
		assertNull(login.loader);

		login = sendOtp("9100000001");
		// Only six-digit codes are sent for verification.
		login.otpField.setText("12345");
		login.submitButton.performClick();
		assertEquals("Enter 6 digit OTP", login.otpField.getError().toString());
	}

	@Test
	public void sendOtpSwitchesToVerifyStateWithCountdown() {
		LoginActivity login = sendOtp("9100000002");
		assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, login.otpField.getVisibility());
		assertTrue(login.otpField.hasFocus());
		assertEquals("Verify OTP", login.submitButton.getText().toString());
		assertEquals(login.getResources().getColor(R.color.md_white_1000), login.submitButton.getCurrentTextColor());
		assertFalse(login.resendButton.isEnabled());
		// The resend label counts down as "wait N sec"; idling 61 seconds of main-looper time runs
		// the countdown out and re-enables the button with the "Resend" label.
		assertTrue(login.resendButton.getText().toString().matches("wait \\d+ sec"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("Resend", login.resendButton.getText().toString());
		assertTrue(login.resendButton.isEnabled());
	}

	@Test
	public void verifyStoresMobileAndSessionAndRestarts() {
		LoginActivity login = sendOtp("9100000003");
		// The backend reports the code it issued, so verification succeeds. The stored session
		// must equal both the screen's otpRequestId and the backend's session, and "LoginActivity"
		// is stored as "true".
		login.otpField.setText(backend.otpFor("9100000003"));
		login.submitButton.performClick();
		Intent splash = started(SplashActivity.class);
		assertEquals("9100000003", prefs().getString("mobile", null));
		assertEquals(login.otpRequestId, prefs().getString("session", null));
		assertEquals(backend.session("9100000003"), prefs().getString("session", null));
		assertEquals("true", prefs().getString("LoginActivity", null));
		assertTrue(login.isFinishing());
		// Running the splash with the intent login started shows that the stored values count as
		// signed in.
		Robolectric.buildActivity(SplashActivity.class, splash).setup();
		started(MainActivity.class); // signed in, the splash goes on to home
	}

	@Test
	public void refusedOtpShowsServerMessage() {
		LoginActivity login = sendOtp("9100000004");
		String otp = backend.otpFor("9100000004");
		// The substitute code differs from the real one in its first digit (starting with 1 picks
		// 222222, otherwise 111111), so it can never match by chance.
		login.otpField.setText(otp.charAt(0) == '1' ? "222222" : "111111");
		login.submitButton.performClick();
		waitFor(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(prefs().getString("mobile", null));
		assertFalse(login.isFinishing());
	}

	@Test
	public void resendRequestsANewOtp() {
		LoginActivity login = sendOtp("9100000005");
		String firstId = login.otpRequestId;
		// The countdown must expire before resend can be pressed; the button disables itself again
		// once the new request is made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		login.resendButton.performClick();
		waitFor(() -> !login.resendButton.isEnabled());
		assertNotEquals(firstId, login.otpRequestId);
		login.otpField.setText(backend.otpFor("9100000005"));
		login.submitButton.performClick();
		started(SplashActivity.class);
		// After resending, the backend's session matches the new request id, not the first one.
		assertEquals(login.otpRequestId, backend.session("9100000005"));
	}

	@Test
	public void networkErrorIsShown() {
		try {
			// The extra path segment makes each endpoint return 404, and the screen's toast starts
			// with the HTTP status.
			System.setProperty("backend.url", backend.url() + "/gone"); // every request 404s
			LoginActivity login = open();
			login.mobileField.setText("9100000006");
			login.submitButton.performClick();
			waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network error: HTTP 404 - "));
			// After the failure the screen stays in the send state and hides its loader.
			assertFalse(login.otpVisible);
			assertFalse(login.loader.isShowing());
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	@Test
	public void forgotOpensSupportLink() {
		prefs().edit().putString("whatsapp", "9876543210").commit();
		LoginActivity login = open();
		login.findViewById(R.id.forgot).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The stored number 9876543210 is opened as a chat link with the 91 prefix.
		assertEquals("https://wa.me/919876543210", intent.getDataString());

		// With checkActivities on, starting an activity that nothing resolves throws, and the
		// screen shows its toast instead of failing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app to open the link
		login.findViewById(R.id.forgot).performClick();
		assertEquals("Cannot open support", ShadowToast.getTextOfLatestToast());
	}
}
