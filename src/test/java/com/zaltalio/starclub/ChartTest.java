/*
 * Tests ChartMenuActivity and ChartActivity against the backend replacement: the menu loads chart
 * names into a two-column grid and filters them as the search text changes, and a tile starts
 * ChartActivity with a chart address built from the backend URL and the market name. An
 * unreachable backend leaves the grid without an adapter and shows a toast.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ChartMenuActivity: the chart list (charts.php), its search, and a tile opening ChartActivity. */
public class ChartTest extends AppTestBase {

	/**
	 * Signs in and waits for the chart reply to install the grid's adapter; every test that uses
	 * it shares one mobile number.
	 */
	private static ChartMenuActivity open() {
		signIn("9300000001");
		ChartMenuActivity menu = Robolectric.buildActivity(ChartMenuActivity.class).setup().get();
		waitFor(() -> menu.recyclerView.getAdapter() != null);
		return menu;
	}

	/** The names the grid shows, as laid out. */
	private static List<String> shown(RecyclerView list) {
		// Idling lets filtering and layout finish; only laid-out children are read, so names
		// scrolled off screen would be missing.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	@Test
	public void listsTheChartsInTwoColumns() {
		ChartMenuActivity menu = open();
		assertFalse(menu.loader.isShowing());
		assertEquals(2, ((GridLayoutManager) menu.recyclerView.getLayoutManager()).getSpanCount());
		assertEquals(List.of("Delhi Bazar", "Shri Ganesh", "Faridabad", "Ghaziabad"), shown(menu.recyclerView));
	}

	@Test
	public void searchFiltersByNameIgnoringCase() {
		ChartMenuActivity menu = open();
		// The filter matches anywhere in the name and ignores case, so BAD keeps the two names
		// ending in bad.
		menu.searchInput.setText("BAD");
		assertEquals(List.of("Faridabad", "Ghaziabad"), shown(menu.recyclerView));
		menu.searchInput.setText("xyz");
		assertEquals(List.of(), shown(menu.recyclerView));
		// An empty search restores all four charts.
		menu.searchInput.setText("");
		assertEquals(4, shown(menu.recyclerView).size());
	}

	@Test
	public void tileOpensItsChart() {
		ChartMenuActivity menu = open();
		menu.searchInput.setText("ganesh");
		// Lays out the filtered grid so its first child is the only match.
		shown(menu.recyclerView);
		menu.recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
		Intent intent = started(ChartActivity.class);
		// The market goes upper-case and form-encoded, so "Shri Ganesh" becomes SHRI+GANESH.
		String href = backend.url() + "/apiclient/chart2/getChart.php?market=SHRI+GANESH";
		assertEquals(href, intent.getStringExtra("href"));
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
		assertEquals(href, shadowOf(chart.chartWebView).getLastLoadedUrl());
		assertTrue(post("chart2/getChart.php", "market=SHRI+GANESH").contains("12"));
	}

	@Test
	public void unreachableBackendHidesTheLoaderWithAToast() {
		signIn("9300000002");
		// Nothing listens on port 1, so the load fails; the real address is restored in the
		// finally block.
		System.setProperty("backend.url", "http://127.0.0.1:1");
		try {
			ChartMenuActivity menu = Robolectric.buildActivity(ChartMenuActivity.class).setup().get();
			waitFor(() -> !menu.loader.isShowing());
			assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
			// A failed load never sets an adapter.
			assertEquals(null, menu.recyclerView.getAdapter());
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	@Test
	public void backClosesTheScreen() {
		ChartMenuActivity menu = open();
		menu.findViewById(R.id.back).performClick();
		assertTrue(menu.isFinishing());
	}
}
