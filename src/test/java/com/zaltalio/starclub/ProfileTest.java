/*
 * Drives ProfileActivity under Robolectric against the test backend. Each test first calls open,
 * which signs a mobile in, writes an old name and email into prefs and only then builds the
 * screen, so the form starts from those stored values. The tests then edit fields and click
 * buttons. Because replies arrive asynchronously, they wait on the latest toast before checking
 * prefs or asking home.php for the saved profile. Each test uses its own mobile number, so
 * accounts on the backend never collide.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ProfileActivity: the stored profile, saving name and email (profile.php) and changing the password (password.php). */
public class ProfileTest extends AppTestBase {

	/**
	 * The prefs are committed before the activity is built because setup runs onCreate, and
	 * savesNameAndEmail shows the inputs are filled from the prefs at that point; writing them
	 * afterwards would leave the old values off the form.
	 */
	private static ProfileActivity open(String mobile) {
		signIn(mobile);
		prefs().edit().putString("name", "Old Name").putString("email", "old@example.com").commit();
		return Robolectric.buildActivity(ProfileActivity.class).setup().get();
	}

	@Test
	public void savesNameAndEmail() throws Exception {
		ProfileActivity profile = open("9100000001");
		assertEquals("Old Name", profile.nameInput.getText().toString());
		assertEquals("old@example.com", profile.emailInput.getText().toString());
		assertEquals("9100000001", profile.mobileInput.getText().toString());
		profile.nameInput.setText("Asha Rao");
		profile.emailInput.setText("asha@example.com");
		profile.submitButton.performClick();
		// The save reply is asynchronous, so the test polls for the success toast and only then
		// checks that the loader has closed and that the new values are in prefs.
		waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!profile.loader.isShowing());
		assertEquals("Asha Rao", prefs().getString("name", null));
		assertEquals("asha@example.com", prefs().getString("email", null));
		// Reads the profile back from home.php with the stored session. This shows the save
		// reached the server and not only the local prefs.
		String home = post("home.php", "mobile=9100000001&session=" + prefs().getString("session", ""));
		assertEquals("Asha Rao", new JSONObject(home).getString("name"));
	}

	@Test
	public void refusedSaveKeepsTheStoredProfile() {
		ProfileActivity profile = open("9100000002");
		profile.nameInput.setText("");
		profile.submitButton.performClick();
		// An empty name is refused with a toast. The stored name stays "Old Name", so a refused
		// save writes nothing to prefs.
		waitFor(() -> "Enter your name".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Old Name", prefs().getString("name", null));
	}

	@Test
	public void changesThePasswordOnlyWhenBothFieldsMatch() {
		ProfileActivity profile = open("9100000003");
		// Password checks run in order: an empty password is refused first, then a confirmation
		// that differs from it. Neither case sends a request, as the null latest toast at the
		// mismatch step shows.
		profile.submitPasswordButton.performClick();
		assertEquals("Enter valid password", profile.passwordInput.getError());
		profile.passwordInput.setText("secret1");
		profile.confirmInput.setText("secret2");
		profile.submitPasswordButton.performClick();
		assertEquals("Password does not match", profile.confirmInput.getError());
		assertNull(ShadowToast.getTextOfLatestToast());
		profile.confirmInput.setText("secret1");
		profile.submitPasswordButton.performClick();
		waitFor(() -> "Password updated".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void backClosesTheScreen() {
		ProfileActivity profile = open("9100000004");
		profile.findViewById(R.id.back).performClick();
		assertTrue(profile.isFinishing());
	}
}
