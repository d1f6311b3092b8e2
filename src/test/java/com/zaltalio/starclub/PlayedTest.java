/*
 * Covers the played-bets and win-history lists against the backend. The played test places a jodi
 * bet through bet.php and reads its date back from games.php in day/month/year form. It then uses
 * the date picker to show an empty day a year earlier and the bet's own day. The win-history test
 * shows the no-data image for a new player and a green Coins added row after a credit.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlayedTest extends BettingTestBase {

	@Test
	public void playedBetsWithAndWithoutAPickedDate() throws JSONException {
		fundedPlayer("9000000041", 100);
		// Before any bet the list is hidden and the no-data image shown.
		PlayedActivity empty = launch(PlayedActivity.class, new Intent());
		waitFor(() -> empty.noDataImage.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.recyclerView.getVisibility());

		// Spaces in the market name become + for the form-encoded body.
		post("bet.php", "mobile=9000000041&session=session9000000041&bazar=" + MARKET.replace(' ', '+')
				+ "&game=jodi&number=27&amount=15&total=15");
		String day = new JSONObject(post("games.php", "mobile=9000000041")).getJSONArray("data").getJSONObject(0).getString("date");
		PlayedActivity played = launch(PlayedActivity.class, new Intent());
		waitFor(() -> played.recyclerView.getVisibility() == View.VISIBLE && played.recyclerView.getAdapter() != null);
		View row = row(played.recyclerView, 0);
		assertEquals(day, text(row, R.id.date));
		assertEquals(MARKET, text(row, R.id.bazar));
		assertEquals("15\u20b9", text(row, R.id.amount));
		assertEquals("jodi 27", text(row, R.id.bet));

		String[] dmy = day.split("/");
		// Month is lowered by one because the picker counts months from zero.
		int d = Integer.parseInt(dmy[0]), m = Integer.parseInt(dmy[1]) - 1, y = Integer.parseInt(dmy[2]);
		pick(played, y - 1, m, d);
		waitFor(() -> played.noDataImage.getVisibility() == View.VISIBLE);
		// The same day a year earlier has no bets; selectedDate keeps the day and month with only
		// the year changed.
		assertEquals(day.replace("/" + y, "/" + (y - 1)), played.selectedDate);

		pick(played, y, m, d);
		waitFor(() -> played.recyclerView.getVisibility() == View.VISIBLE);
		assertEquals(day, played.selectedDate);
		assertEquals(1, played.recyclerView.getAdapter().getItemCount());
		played.findViewById(R.id.back).performClick();
		assertTrue(played.isFinishing());
	}

	/**
	 * Opens the picker, sets the date and confirms, which makes the list reload for that day.
	 */
	private static void pick(PlayedActivity played, int year, int month, int dayOfMonth) {
		played.datePickerButton.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, dayOfMonth);
		press(picker, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void winHistoryRowsOrTheNoDataImage() {
		signIn("9000000042");
		WinHistoryActivity none = launch(WinHistoryActivity.class, new Intent());
		waitFor(() -> !none.progressDialog.isShowing());
		assertEquals(View.VISIBLE, none.noDataImage.getVisibility());
		assertEquals(View.GONE, none.recyclerView.getVisibility());

		// A credit alone makes a win-history row, shown with its amount in green.
		backend.credit("9000000042", 250);
		WinHistoryActivity history = launch(WinHistoryActivity.class, new Intent());
		waitFor(() -> history.recyclerView.getAdapter() != null);
		assertEquals(View.GONE, history.noDataImage.getVisibility());
		View row = row(history.recyclerView, 0);
		assertEquals("Coins added", text(row, R.id.remark));
		assertEquals("250", text(row, R.id.amount));
		assertEquals(history.getResources().getColor(android.R.color.holo_green_dark), ((TextView) row.findViewById(R.id.amount)).getCurrentTextColor());
		history.findViewById(R.id.back).performClick();
		assertTrue(history.isFinishing());
	}
}
