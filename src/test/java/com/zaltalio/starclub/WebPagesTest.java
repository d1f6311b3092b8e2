/*
 * Tests three WebView screens through the shared page helper. Each screen must set its title, load
 * its URL, show a loader dialog until the page reports it has finished, show a toast on a load
 * error, and close on back. NoticeHistory and ResultActivity load fixed URLs, while ChartActivity
 * loads the href extra it is given.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** NoticeHistory, ResultActivity and ChartActivity: the page each loads, and its events. */
public class WebPagesTest extends AppTestBase {

	/** Opens the screen, checks its title and page, and that the loader closes when the page finishes. */
	private static Activity page(Activity activity, String title, String url) {
		WebView web = activity.findViewById(R.id.webview);
		assertEquals(title, ((TextView) activity.findViewById(R.id.gameName)).getText().toString());
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The loader is taken as the latest dialog, which the screen opened while starting its
		// load.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client's callbacks are called by hand because the WebView loads no real page here.
		// Start followed by finish must close the loader.
		client.onPageStarted(web, url, null);
		client.onPageFinished(web, url);
		assertFalse(loader.isShowing());
		// Any received error ends in the generic "Something went wrong" toast.
		client.onReceivedError(web, -2, "host not found", url);
		assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void noticeHistoryLoadsTheNotificationPage() {
		page(Robolectric.buildActivity(NoticeHistory.class).setup().get(), "Notification",
				"https://app.example/apiclient/notice_history.php");
	}

	@Test
	public void resultLoadsTheResultChart() {
		page(Robolectric.buildActivity(ResultActivity.class).setup().get(), "Chart",
				"https://api.service.example/apiclient/result_chart.php");
	}

	@Test
	public void chartLoadsItsHref() {
		// The href is passed through unchanged, percent-encoded space included.
		String href = "https://chart-service.example/apiclient/chart2/getChart.php?market=DELHI%20BAZAR";
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChartActivity.class).putExtra("href", href);
		page(Robolectric.buildActivity(ChartActivity.class, intent).setup().get(), "Chart", href);
	}
}
