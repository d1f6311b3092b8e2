/*
 * Tests QrCodeActivity. After sign-in the screen fetches its QR and name. Submitting an amount and
 * a transaction id shows a "Request Received" dialog, and its OK button restarts home as a fresh
 * task. The second test runs with no signed-in player. It checks the field errors in order, the
 * network-error toast on submit, the WhatsApp link built from the stored number, and back.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The QR deposit screen: the QR and its name, then a paid amount reported with its transaction id. */
public class QrCodeTest extends AppTestBase {

	/** Installs Picasso's provider of the manifest, as the device does and Robolectric does not. */
	@Before
	public void installPicasso() {
		Robolectric.setupContentProvider(PicassoProvider.class, "com.zaltalio.starclub.com.squareup.picasso");
	}

	@Test
	public void showsQrNameAndSubmitsPaymentRequest() {
		signIn("9300000001");
		QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
		// The QR name arrives asynchronously, so the test polls until the text is non-empty before
		// comparing it.
		waitFor(() -> qr.qrNameText.getText().length() > 0);
		assertEquals("Star Club", qr.qrNameText.getText().toString());
		qr.amountInput.setText("500");
		qr.txnIdInput.setText("UTR123456");
		qr.submitPaymentButton.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Request Received", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// NEW_TASK together with CLEAR_TASK empties the back stack, so after the dialog home is
		// the only screen and the QR screen finishes.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(MainActivity.class).getFlags());
		assertTrue(qr.isFinishing());
	}

	@Test
	public void submitNeedsBothFieldsAndASignedInPlayer() {
		// Only the support number is stored and no player is signed in, so the submit below ends
		// in "Network error" instead of a request dialog.
		prefs().edit().putString("whatsapp", "9876543210").commit();
		QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
		qr.submitPaymentButton.performClick();
		assertEquals("Enter amount", qr.amountInput.getError().toString());
		qr.amountInput.setText("500");
		qr.submitPaymentButton.performClick();
		assertEquals("Enter transaction ID", qr.txnIdInput.getError().toString());
		qr.txnIdInput.setText("UTR1");
		qr.submitPaymentButton.performClick();
		waitFor(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
		qr.shareButton.performClick();
		// The stored "9876543210" gains the country prefix 91 in the wa.me link.
		assertEquals("https://wa.me/919876543210", shadowOf(qr).getNextStartedActivity().getDataString());
		qr.findViewById(R.id.back).performClick();
		assertTrue(qr.isFinishing());
	}
}
