package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a user would: the launcher activity with the backend replacement running, then
 * prints the screen the user lands on and what it shows (README's start command).
 */
public class AppStartTest extends AppTestBase {

	@Test
	public void freshInstallLandsOnLogin() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		LoginActivity login = follow(LoginActivity.class);
		StringBuilder shown = new StringBuilder();
		describe(login.getWindow().getDecorView(), shown);
		System.out.println("Landed on " + login.getClass().getSimpleName() + ":" + shown);
		assertEquals(View.VISIBLE, login.findViewById(R.id.mobile).getVisibility());
	}

	private static void describe(View view, StringBuilder shown) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			shown.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), shown);
		}
	}
}
