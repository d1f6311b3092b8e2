/*
 * Covers RegisterActivity against the test backend. The fill helper builds the screen and types
 * the fields. Submit posts register.php directly, or, when prefs hold otp_verification "1", first
 * starts OTPVerification and registers only once that screen returns its result. On success the
 * mobile, name, email and session key go into prefs, the backend records the same session,
 * isFirstRun becomes false and SplashActivity starts. Field validation, a refused duplicate,
 * network failure and the screen's links are each checked on their own.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration (register.php), directly or after the OTP screen, and the screen's links. */
public class RegisterTest extends AppTestBase {

	/**
	 * Email and refer code are always filled with fixed values, so tests vary only the mobile,
	 * name and password. Empty strings leave those fields blank for the validation and link tests.
	 */
	private static RegisterActivity fill(String mobile, String name, String password) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.mobileInput.setText(mobile);
		register.nameInput.setText(name);
		register.emailInput.setText("a@b.example");
		register.passwordInput.setText(password);
		register.referCodeInput.setText("REF1");
		return register;
	}

	@Test
	public void registerStoresTheAccountAndRestarts() {
		RegisterActivity register = fill("9300000001", "Asha", "secret");
		// The session key already exists once the screen is created and is 30 characters long. The
		// test below expects the same key in prefs and on the backend.
		assertEquals(30, register.sessionKey.length());
		register.submitButton.performClick();
		started(SplashActivity.class);
		assertEquals("9300000001", prefs().getString("mobile", null));
		assertEquals("Asha", prefs().getString("name", null));
		assertEquals("a@b.example", prefs().getString("email", null));
		assertEquals(register.sessionKey, prefs().getString("session", null));
		assertEquals(register.sessionKey, backend.session("9300000001"));
		assertFalse(prefs().getBoolean("isFirstRun", true));
		assertTrue(register.isFinishing());
	}

	@Test
	public void withOtpVerificationTheOtpScreenComesFirst() {
		prefs().edit().putString("otp_verification", "1").commit();
		RegisterActivity register = fill("9300000002", "Ravi", "secret");
		register.submitButton.performClick();
		Intent request = started(OTPVerification.class);
		assertEquals("9300000002", request.getStringExtra("mobile"));
		// Simulates backing out of the OTP screen. A cancelled result must not start registration,
		// so no progress dialog is ever created.
		shadowOf(register).receiveResult(request, Activity.RESULT_CANCELED, null); // backed out: nothing sent
		assertNull(register.progressDialog);

		register.submitButton.performClick();
		request = started(OTPVerification.class);
		OTPVerification otp = Robolectric.buildActivity(OTPVerification.class, request).setup().get();
		// The OTP screen requests its code asynchronously. The test waits for the backend to issue
		// one, then types its first six characters one per field.
		waitFor(() -> backend.otpFor("9300000002") != null);
		String code = backend.otpFor("9300000002");
		otp.otpField1.setText(code.substring(0, 1));
		otp.otpField2.setText(code.substring(1, 2));
		otp.otpField3.setText(code.substring(2, 3));
		otp.otpField4.setText(code.substring(3, 4));
		otp.otpField5.setText(code.substring(4, 5));
		otp.otpField6.setText(code.substring(5, 6));
		otp.verifyButton.performClick();
		// Verifying the code alone stores nothing. The account is written only after
		// RegisterActivity receives the OTP screen's result.
		assertNull(prefs().getString("mobile", null));

		// The two screens were built separately, so the OTP screen's result code and intent are
		// handed back to RegisterActivity by hand.
		shadowOf(register).receiveResult(request, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
		started(SplashActivity.class);
		assertEquals(register.sessionKey, backend.session("9300000002"));
	}

	@Test
	public void refusedRegistrationShowsMessage() {
		// Registering the mobile first with a direct post makes the screen's own registration a
		// duplicate, which the backend refuses with a toast and which leaves prefs empty.
		post("register.php", "mobile=9300000003&name=First&pass=x&session=s");
		RegisterActivity register = fill("9300000003", "Second", "secret");
		register.submitButton.performClick();
		waitFor(() -> "Mobile number already registered".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(prefs().getString("mobile", null));
		assertFalse(register.isFinishing());
	}

	@Test
	public void formIsCheckedInOrder() {
		// Checks stop at the first failure: a five-digit mobile fails and a ten-digit one passes,
		// then the name, then the password. No progress dialog appears and no screen starts while
		// any check fails.
		RegisterActivity register = fill("93000", "", "");
		register.submitButton.performClick();
		assertEquals("Enter valid mobile number", register.mobileInput.getError().toString());
		register.mobileInput.setText("9300000004");
		register.submitButton.performClick();
		assertEquals("Enter name", register.nameInput.getError().toString());
		register.nameInput.setText("Meena");
		register.submitButton.performClick();
		assertEquals("Enter valid password", register.passwordInput.getError().toString());
		assertNull(register.progressDialog);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void networkErrorIsShown() {
		// The finally block restores backend.url even if an assertion fails, so later tests still
		// reach the backend.
		try {
			System.setProperty("backend.url", backend.url() + "/gone"); // every request 404s
			RegisterActivity register = fill("9300000005", "Kiran", "secret");
			register.submitButton.performClick();
			// A failed request must show the connection toast and close the progress dialog rather
			// than leave it spinning.
			waitFor(() -> "Check your internet connection".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
			assertFalse(register.progressDialog.isShowing());
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	@Test
	public void backLoginSupportAndSiteLinks() {
		prefs().edit().putString("whatsapp", "9876543210").commit();
		RegisterActivity register = fill("", "", "");
		// The support text shows the stored number with a "(+91)-" prefix, while the dialer gets
		// the bare number after "tel:".
		assertEquals("(+91)-9876543210", register.supportText.getText().toString());
		register.supportText.performClick();
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9876543210", dial.getDataString());
		// before the splash has stored a support number the dialer opens empty
		prefs().edit().remove("whatsapp").commit();
		register.supportText.performClick();
		assertEquals("tel:", next().getDataString());
		register.forgotText.performClick();
		// The forgot link opens the backend site root in a browser.
		assertEquals("https://backend.example/", next().getDataString());
		register.loginUserButton.performClick();
		Intent login = started(LoginActivity.class);
		// Login starts with NEW_TASK among its flags, and the register screen finishes behind it.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(register.isFinishing());

		// A fresh screen is needed because the first one has already finished.
		RegisterActivity other = fill("", "", "");
		other.findViewById(R.id.back).performClick();
		assertTrue(other.isFinishing());
	}
}
