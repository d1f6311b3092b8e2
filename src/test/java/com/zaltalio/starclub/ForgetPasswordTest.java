/*
 * Tests password recovery. Submitting a registered mobile shows a dialog with the new password and
 * Copy, Login and Close buttons. An unknown mobile instead shows the server's message as a toast.
 * The password test and the login test first register the mobile through the backend, so a user
 * exists to recover.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password (forgot_password.php): the new password in a dialog with Copy, Login and Close. */
public class ForgetPasswordTest extends AppTestBase {

	/**
	 * Builds the screen, submits the mobile and waits until the progress dialog closes, which
	 * marks the end of the reply.
	 */
	private static ForgetPasswordActivity submit(String mobile) {
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		forget.mobileField.setText(mobile);
		forget.submitButton.performClick();
		waitFor(() -> !forget.progressDialog.isShowing());
		return forget;
	}

	/**
	 * Set by passwordDialog, so tests can reach the screen that produced the dialog, for example
	 * to see it finish.
	 */
	private ForgetPasswordActivity forget;

	private AlertDialog passwordDialog(String mobile) {
		forget = submit(mobile);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView message = dialog.findViewById(android.R.id.message);
		// The message is "Password: " followed by the screen's newPassword, so the dialog and the
		// field must agree.
		assertEquals("Password: " + forget.newPassword, message.getText().toString());
		return dialog;
	}

	/** Taps a dialog button; the dialog hands the click on through the main looper. */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void submitShowsPasswordAndCopyPutsItOnTheClipboard() {
		post("register.php", "mobile=9400000001&name=Asha&pass=old&session=s");
		AlertDialog dialog = passwordDialog("9400000001");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		TextView message = dialog.findViewById(android.R.id.message);
		// Positive is Copy: the clip holds only the password, and prefixing it with "Password: "
		// must reproduce the dialog message.
		assertEquals(message.getText().toString(), "Password: " + clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginOpensLoginAndCloseDismisses() {
		post("register.php", "mobile=9400000002&name=Ravi&pass=old&session=s");
		AlertDialog first = passwordDialog("9400000002");
		// Negative is Login: it starts login and finishes this screen, so a fresh screen is built
		// for the Close check below.
		click(first, DialogInterface.BUTTON_NEGATIVE);
		started(LoginActivity.class);
		assertTrue(forget.isFinishing());

		AlertDialog dialog = passwordDialog("9400000002");
		// Neutral is Close: it only dismisses the dialog.
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void unknownMobileShowsTheServerMessage() {
		// This mobile is never registered, so the server's refusal becomes the toast and the
		// screen stays open.
		ForgetPasswordActivity forget = submit("9400000003");
		assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());
	}
}
