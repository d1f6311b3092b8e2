/*
 * Registration OTP screen: opening it with a mobile extra makes a six-digit code on the device and
 * sends it through the backend. The tests compare the code the activity holds with the one the
 * backend received. Typing moves focus between six one-digit boxes, verify finishes with a success
 * result only for the sent code, and resend works only after the countdown.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The device-made OTP of registration: sent on open (send_otp.php), typed into six boxes, checked on the device. */
public class OtpVerificationTest extends AppTestBase {

	private static OTPVerification open(String mobile) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerification.class).putExtra("mobile", mobile);
		OTPVerification otp = Robolectric.buildActivity(OTPVerification.class, intent).setup().get();
		// Opening sends the code; waiting for the loader to close means the send has finished.
		waitFor(() -> !otp.loader.isShowing());
		return otp;
	}

	private static void type(OTPVerification otp, String code) {
		EditText[] boxes = {otp.otpField1, otp.otpField2, otp.otpField3, otp.otpField4, otp.otpField5, otp.otpField6};
		// One character per box, so the code must be at least six characters long.
		for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
	}

	@Test
	public void otpIsSentOnOpenWithResendCountdown() {
		OTPVerification otp = open("9200000001");
		assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
		assertTrue(otp.generatedOtp.matches("\\d{6}"));
		assertEquals(otp.generatedOtp, backend.otpFor("9200000001"));
		assertTrue(otp.resendButton.getText().toString().matches("wait \\d+ sec"));
		// 61 seconds of looper time is enough for the countdown to end and the button to read
		// Resend.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("Resend", otp.resendButton.getText().toString());
	}

	@Test
	public void digitBoxesMoveFocus() {
		OTPVerification otp = open("9200000002");
		otp.otpField1.requestFocus();
		otp.otpField1.setText("4");
		assertTrue(otp.otpField2.hasFocus());
		otp.otpField2.setText("7");
		assertTrue(otp.otpField3.hasFocus());
		// Clearing the second box sends focus back to the first.
		otp.otpField2.setText("");
		assertTrue(otp.otpField1.hasFocus());
		otp.otpField6.setText("9");
		assertTrue(otp.otpField1.hasFocus());
	}

	@Test
	public void verifyReturnsSuccessOnlyForTheSentOtp() {
		OTPVerification otp = open("9200000003");
		String sent = backend.otpFor("9200000003");
		// A code of one repeated digit that differs from the sent code's first digit can never
		// equal the sent code.
		type(otp, sent.charAt(0) == '1' ? "222222" : "111111");
		otp.verifyButton.performClick();
		assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
		assertFalse(otp.isFinishing());

		type(otp, sent);
		otp.verifyButton.performClick();
		assertTrue(otp.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
		assertEquals("success", shadowOf(otp).getResultIntent().getStringExtra("verification"));
	}

	@Test
	public void resendOnlyAfterTheCountdown() {
		OTPVerification otp = open("9200000004");
		String first = otp.generatedOtp;
		// Before the countdown ends, resend only toasts and the code stays the same.
		otp.resendButton.performClick();
		assertEquals("Wait before resend", ShadowToast.getTextOfLatestToast());
		assertEquals(first, otp.generatedOtp);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		otp.resendButton.performClick();
		waitFor(() -> !otp.loader.isShowing());
		// After the countdown a new code is made and sent, and the countdown starts again.
		assertNotEquals(first, otp.generatedOtp);
		assertEquals(otp.generatedOtp, backend.otpFor("9200000004"));
		assertTrue(otp.resendButton.getText().toString().startsWith("wait"));
	}
}
