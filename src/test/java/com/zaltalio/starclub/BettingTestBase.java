package com.zaltalio.starclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the betting screens' tests share: a funded player, the home wallet, list rows, dialogs, the clock. */
abstract class BettingTestBase extends AppTestBase {
	static final String MARKET = "DELHI BAZAR";

	/** Signs the mobile in, funds it in the backend and stores the wallet the home reply returns. */
	static void fundedPlayer(String mobile, int coins) {
		prefs().edit().clear().commit();
		signIn(mobile);
		backend.credit(mobile, coins);
		prefs().edit().putString("wallet", String.valueOf(homeWallet())).commit();
	}

	/** The wallet that the home reply returns for the signed-in player. */
	static int homeWallet() {
		try {
			return Integer.parseInt(new JSONObject(post("home.php", "app=YOUR_APP_ID&mobile=" + prefs().getString("mobile", "")
					+ "&session=" + prefs().getString("session", ""))).getString("wallet"));
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presses a dialog button and lets the dialog deliver the click. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** The laid-out view of a list's row. */
	static View row(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Runs the body with the default time zone chosen so that the local time is near 10:00 AM. */
	static void atTenInTheMorning(Runnable body) {
		TimeZone saved = TimeZone.getDefault();
		long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
		int offset = (int) Math.floorMod(600 - utcMinutes + 720, 1440) - 720;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
		try {
			body.run();
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
