/*
 * Drives the home screen under Robolectric against the test backend. Each test signs a number in,
 * builds MainActivity and waits for the replies to land. It then clicks views and checks text,
 * visibility, started intents, toasts and stored preferences. The home helpers store the verify
 * flag before setup, wait for the refresh layout and the market adapter, lay the list out so its
 * rows exist as children, and take the first started intent aside. Some tests skip the network and
 * hand MainActivityCallback replies directly to reach states the backend doesn't give. Tests that
 * point backend.url or the default locale elsewhere put it back in a finally block.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui2.MainActivityCallback;

/** The home screen against the backend replacement: first load, rows, banners, menus, refresh, logout. */
public class MainActivityTest extends AppTestBase {
	static final String MOBILE = "9000000001";
	/**
	 * Masks used with getFlags() so a test checks only these bits of a started intent, whatever
	 * other flags it also carries.
	 */
	static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK, CLEAR_TOP = Intent.FLAG_ACTIVITY_CLEAR_TOP;
	ActivityController<MainActivity> controller;
	/**
	 * The intent started while the home screen loads; getNextStartedActivity removes it from the
	 * queue, so later started() and next() calls see only intents a test itself causes.
	 */
	Intent permissionAsk;

	/** Signs in, opens the home screen and waits until the home reply and the market rows are shown. */
	MainActivity home() {
		return home(MOBILE);
	}

	/**
	 * Overload for tests that need their own number, for example to give it a wallet credit before
	 * the first load; home() uses MOBILE.
	 */
	MainActivity home(String mobile) {
		signIn(mobile);
		// the market rows read the stored flag when the market reply comes, which may be before the home reply
		prefs().edit().putString("verify", "1").commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = controller.get();
		// Both are needed: the refresh layout becomes visible when loading ends, and the adapter
		// appears only with the market rows.
		waitFor(() -> a.swipeRefresh.getVisibility() == View.VISIBLE && a.secondRecyclerView.getAdapter() != null);
		// RecyclerView creates children only on layout, and row() searches attached children only,
		// so without this pass no row would be found.
		layout(a.secondRecyclerView);
		// Runs work posted to the main looper by the layout and the replies before the test reads
		// any view.
		shadowOf(Looper.getMainLooper()).idle();
		permissionAsk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return a;
	}

	/**
	 * Exact specs of 1080 by 8000; the tall height lets every row of a short list be attached at
	 * once, which row() and getChildAt depend on.
	 */
	static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1080, 8000);
	}

	/** The market row whose name text is the given display name. */
	static View row(MainActivity a, String name) {
		RecyclerView list = a.secondRecyclerView;
		// Only attached children are checked, so the list must be laid out first; a name not found
		// fails the test instead of returning null.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.contentEquals(((TextView) row.findViewById(R.id.market_name)).getText())) return row;
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void firstLoadFillsWalletNameNoticeBannersAndMarkets() {
		signIn("9000000002");
		// The credit comes before home() so the first home reply already carries 250, shown as
		// ₹250 and stored as "250".
		backend.credit("9000000002", 250);
		MainActivity a = home("9000000002");
		assertEquals("₹250", a.balanceText.getText().toString());
		assertEquals("9000000002", a.nameText.getText().toString());
		assertEquals("9000000002", a.mobileText.getText().toString());
		assertTrue(a.marqueeView.getText().toString().startsWith("Welcome to Star Club"));
		assertEquals(View.GONE, a.loadingImage.getVisibility());
		// The loading dialog must be dismissed once the replies are in.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Reply values also land in preferences: wallet, code and the result-topic flag.
		assertEquals("250", prefs().getString("wallet", null));
		assertEquals("SC9000000002", prefs().getString("code", null));
		assertEquals("1", prefs().getString("result_topic_subscribed", null));
		assertFalse(a.resultSwitch.isEnabled());
		// The first intent started on load asks for a runtime permission.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissionAsk.getAction());
		// two open markets give two banners; the verified menu is shown
		assertEquals(2, a.bannerPager.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.addMoneyLayout.getVisibility());
		assertEquals(View.VISIBLE, a.bottomNavContainer.getVisibility());
		// The list holds four markets; the rows below cover the playable, timed-out and holiday
		// cases.
		assertEquals(4, a.secondRecyclerView.getAdapter().getItemCount());
		View play = row(a, "Delhi Bazar");
		assertEquals("PLAY", text(play, R.id.status));
		assertEquals("XX", text(play, R.id.result));
		assertEquals("45", text(play, R.id.left_result));
		long left = ((cn.iwgang.countdownview.CountdownView) play.findViewById(R.id.timer)).getRemainTime();
		// Four hours is 240 minutes; the lower bound of 235 leaves five minutes for the time the
		// test itself takes before reading the timer.
		assertTrue("countdown " + left, left > Duration.ofMinutes(235).toMillis() && left <= Duration.ofHours(4).toMillis());
		assertEquals("TIME OUT", text(row(a, "Faridabad"), R.id.status));
		// A timed-out row shows its result number where the playable row shows XX.
		assertEquals("27", text(row(a, "Faridabad"), R.id.result));
		View holiday = row(a, "Ghaziabad");
		assertEquals("Holiday", text(holiday, R.id.status));
		// A holiday row puts HOLIDAY where the close time would be.
		assertEquals("HOLIDAY", text(holiday, R.id.close_time));
		// Glide fills the PLAY icon and the lock icons of the closed rows off the main thread
		waitFor(() -> icon(play) != null && icon(row(a, "Faridabad")) != null && icon(holiday) != null);
	}

	static Object icon(View row) {
		return ((android.widget.ImageView) row.findViewById(R.id.play_image)).getDrawable();
	}

	@Test
	public void marketRowsOpenBetAndChartOrTellWhyClosed() {
		MainActivity a = home();
		View play = row(a, "Delhi Bazar");
		// The row body starts BetActivity; the market extra is the upper-case name and timing is
		// copied from the row's close-time text.
		play.findViewById(R.id.layout).performClick();
		Intent bet = started(BetActivity.class);
		assertEquals("DELHI BAZAR", bet.getStringExtra("market"));
		assertEquals(text(play, R.id.close_time), bet.getStringExtra("timing"));
		assertEquals("0", bet.getStringExtra("sp_time"));
		play.findViewById(R.id.chart).performClick();
		// The chart button opens ChartActivity with a chart URL whose query holds the market name
		// unencoded.
		assertTrue(started(ChartActivity.class).getStringExtra("href").endsWith("getChart.php?market=DELHI BAZAR"));
		row(a, "Faridabad").findViewById(R.id.layout).performClick();
		// A closed row only toasts; the null check confirms it started nothing.
		assertEquals("Market is already closed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		row(a, "Ghaziabad").findViewById(R.id.layout).performClick();
		assertEquals("Today is HOLIDAY", ShadowToast.getTextOfLatestToast());
		// Tapping the holiday row also vibrates the device, read through the shadow vibrator.
		assertTrue(shadowOf((android.os.Vibrator) a.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void bannersSlideAndAMarketBannerOpensDelhiGames() throws Exception {
		MainActivity a = home();
		layout(a.bannerPager);
		assertEquals(2, a.bannerPager.getChildCount());
		assertEquals(0, a.bannerPager.getCurrentItem());
		// ViewPager keeps its scroller in the private mScroller field, so reflection is how the
		// test sees that the app installed its own scroller with a 1300 ms slide.
		Field scroller = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
		scroller.setAccessible(true);
		assertEquals(1300, ((widget.ViewPagerScroller) scroller.get(a.bannerPager)).duration);
		// Slides advance every five seconds of looper time and wrap: with two banners, page 1 goes
		// back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, a.bannerPager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, a.bannerPager.getCurrentItem());
		// While paused no slide happens even over ten seconds; after resume one comes within
		// three.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, a.bannerPager.getCurrentItem());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, a.bannerPager.getCurrentItem());
		// Child 0 is clicked while page 1 is current, and either market is accepted, so the test
		// doesn't rely on which banner that child holds.
		a.bannerPager.getChildAt(0).performClick();
		Intent games = started(DelhiGames.class);
		String market = games.getStringExtra("market");
		assertTrue(market.equals("DELHI BAZAR") || market.equals("SHRI GANESH"));
		// A market banner passes is_open "1" and a timing range of the form hh:mm AM-hh:mm PM.
		assertEquals("1", games.getStringExtra("is_open"));
		assertTrue(games.getStringExtra("timing").matches("\\d\\d:\\d\\d [AP]M-\\d\\d:\\d\\d [AP]M"));
	}

	@Test
	public void unverifiedReplyHidesMenuAndOpenCardsAndOtherBannersOpenLinks() {
		MainActivity a = home();
		// The raw market reply is fetched once so it can be replayed into the callback after the
		// unverified home reply.
		String markets = post("delhi_markets.php", "session=session" + MOBILE);
		// Left without its closing brace so the same reply can be finished with an images array
		// here and bare further down.
		String reply = "{\"active\":\"1\",\"session\":\"s\",\"verify\":\"0\",\"wallet\":\"7\",\"homeline\":\"\",\"code\":\"c\",\"gateway\":\"0\","
				+ "\"whatsapp\":\"1\",\"transfer_points_status\":\"0\",\"paytm\":\"0\",\"name\":\"Ravi\",\"result\":[]";
		// The callback built with 1 is given home replies and the one built with 4 market replies;
		// calling onResponse directly reaches the unverified state without the backend.
		new MainActivityCallback(a, 1).onResponse(reply + ",\"images\":[{\"image\":\"a.jpg\",\"data\":\"https://example.org/offer\",\"refer\":\"url\"},"
				+ "{\"image\":\"b.jpg\",\"data\":\"\",\"refer\":\"refer\"}]}");
		assertEquals("₹7", a.balanceText.getText().toString());
		assertEquals("Ravi", a.nameText.getText().toString());
		// verify "0" hides the add-money entry and the bottom bar.
		assertEquals(View.GONE, a.addMoneyLayout.getVisibility());
		assertEquals(View.GONE, a.bottomNavContainer.getVisibility());
		new MainActivityCallback(a, 4).onResponse(markets);
		// The replayed market reply changes the list, so it is laid out again before rows are
		// looked up.
		layout(a.secondRecyclerView);
		// Unverified, the row stays in the list but its clickable body is gone.
		assertEquals(View.GONE, row(a, "Delhi Bazar").findViewById(R.id.layout).getVisibility());
		layout(a.bannerPager);
		a.bannerPager.getChildAt(0).performClick();
		// An image whose refer is url opens its data link in a view intent; one whose refer is
		// refer starts Refer.
		Intent link = next();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://example.org/offer", link.getDataString());
		a.bannerPager.getChildAt(1).performClick();
		started(Refer.class);
		// A home reply with no images key hides the banner pager.
		new MainActivityCallback(a, 1).onResponse(reply + "}");
		assertEquals(View.GONE, a.bannerPager.getVisibility());
		// A market reply with an empty data array hides the whole list.
		new MainActivityCallback(a, 4).onResponse("{\"market_status_gali\":\"0\",\"data\":[]}");
		assertEquals(View.GONE, a.secondRecyclerView.getVisibility());
	}

	@Test
	public void expiredSessionOrInactiveAccountLogsOut() {
		signIn(MOBILE);
		// A session the backend won't accept, plus a stored wallet to show before any reply comes.
		prefs().edit().putString("session", "stale").putString("wallet", "90").commit();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The stored wallet is shown as is, without the rupee sign reply values get.
		assertEquals("90", a.balanceText.getText().toString());
		waitFor(a::isFinishing);
		Intent login = started(LoginActivity.class);
		// Login starts as a new task with the back stack cleared.
		assertEquals(NEW_TASK | CLEAR_TOP, login.getFlags() & (NEW_TASK | CLEAR_TOP));
		assertEquals("Session expired! Please login again", ShadowToast.getTextOfLatestToast());
		// An expired session clears every stored preference.
		assertTrue(prefs().getAll().isEmpty());
		// A fresh sign-in, then a reply with active "0" logs out with a different toast and also
		// drops the stored mobile.
		MainActivity b = home();
		new MainActivityCallback(b, 1).onResponse("{\"active\":\"0\"}");
		assertTrue(b.isFinishing());
		started(LoginActivity.class);
		assertEquals("Your account temporarily disabled by admin", ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getString("mobile", null));
	}

	@Test
	public void unreachableBackendHidesTheLoaderAndShowsTheScreenWithAToast() {
		signIn(MOBILE);
		// Port 1 on loopback refuses connections; a system property lasts for the whole JVM, so
		// finally restores the test backend for later tests.
		System.setProperty("backend.url", "http://127.0.0.1:1");
		try {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> a.swipeRefresh.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
			// Waits for exactly two toasts, the latest of which is the connection message.
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, a.loadingImage.getVisibility());
			// No reply arrived, so the balance keeps its Loading placeholder.
			assertEquals("Loading", a.balanceText.getText().toString());
		} finally {
			System.setProperty("backend.url", backend.url());
		}
	}

	@Test
	public void pullToRefreshAndRefreshButtonReload() throws Exception {
		MainActivity a = home("9000000003");
		// Credit after the first load so only a reload can show ₹40.
		backend.credit("9000000003", 40);
		// The listener is private inside SwipeRefreshLayout; calling its onRefresh does what a
		// pull gesture would. Refreshing is set first so the test can see the handler turn it off.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		a.swipeRefresh.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefresh)).onRefresh();
		waitFor(() -> a.balanceText.getText().toString().equals("₹40"));
		assertFalse(a.swipeRefresh.isRefreshing());
		// Two more makes 40 + 2 = 42 after the button's reload.
		backend.credit("9000000003", 2);
		a.refreshButton.performClick();
		// Read right after the click, before any reply: the button is disabled and spinning, and
		// the loader takes the content's place.
		assertFalse(a.refreshButton.isEnabled());
		assertTrue(a.refreshButton.getAnimation() != null);
		assertEquals(View.GONE, a.swipeRefresh.getVisibility());
		assertEquals(View.VISIBLE, a.loadingImage.getVisibility());
		waitFor(() -> a.swipeRefresh.getVisibility() == View.VISIBLE);
		assertEquals("₹42", a.balanceText.getText().toString());
		// When the reload finishes, every piece of that state is undone.
		assertTrue(a.refreshButton.isEnabled());
		assertNull(a.refreshButton.getAnimation());
		assertEquals(View.GONE, a.loadingImage.getVisibility());
	}

	@Test
	public void everyMenuItemOpensItsScreenOrLink() {
		MainActivity a = home();
		// Stored after home() has loaded, so the telegram and result buttons must read these links
		// at click time.
		prefs().edit().putString("telegram_details", "https://t.me/").putString("market_result", "https://results.example/").commit();
		// Each entry pairs a clickable view with the activity it must start; several views share a
		// target.
		Object[][] screens = {{a.walletViewLayout, WalletActivity.class}, {a.walletLayout, WalletActivity.class},
				{a.navFundsLayout, WalletActivity.class}, {a.addMoneyLayout, DepositMoneyActivity.class},
				{a.addPointsLayout, DepositMoneyActivity.class}, {a.withdrawLayout, WithdrawActivity.class},
				{a.withdrawPointsLayout, WithdrawActivity.class}, {a.gameHistoryLayout, PlayedActivity.class},
				{a.navBidsLayout, LedgerActivity.class}, {a.winHistoryLayout, WinHistoryActivity.class},
				{a.contactUsLayout, AdminMessageActivity.class}, {a.gameRateLayout, GameRateActivity.class},
				{a.navGameRatesLayout, ResultActivity.class}, {a.noticeLayout, NoticeActivity.class},
				{a.noticeViewLayout, NoticeHistory.class}, {a.bankDetailsLayout, WithdrawDetails.class},
				{a.howToPlayLayout, HowToPlay.class}, {a.navPassbookLayout, HowToPlay.class}, {a.shareLayout, Refer.class}, {a.profileLayout, ProfileActivity.class}};
		for (Object[] item : screens) {
			((View) item[0]).performClick();
			// The table holds Objects, so the class needs an unchecked cast.
			@SuppressWarnings("unchecked")
			Intent intent = started((Class<? extends android.app.Activity>) item[1]);
			// Every menu screen starts with NEW_TASK set.
			assertEquals(NEW_TASK, intent.getFlags() & NEW_TASK);
		}
		// Each link must give a view intent with this exact data string; the first is fixed in the
		// app, the other two come from the preferences stored above.
		Object[][] links = {{a.whatsappLayout, "https://wa.me/919876543210"}, {a.findViewById(R.id.telegram), "https://t.me/"},
				{a.marketResultButton, "https://results.example/"}};
		for (Object[] item : links) {
			((View) item[0]).performClick();
			Intent intent = next();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(item[1], intent.getDataString());
		}
		// The bell toggles the result switch, which ends unchecked.
		a.notificationIcon.performClick();
		assertFalse(a.resultSwitch.isChecked());
	}

	@Test
	public void languageChoiceAppliesTheLocaleAndRecreates() {
		// The default locale is JVM-wide, so it is saved and restored whatever the outcome.
		Locale before = Locale.getDefault();
		try {
			MainActivity a = home();
			a.changeLangLayout.performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(10, dialog.getListView().getAdapter().getCount());
			// Item 1 of the ten-entry list must switch both the default locale and the resources
			// to language "hi".
			dialog.getListView().performItemClick(null, 1, 1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("hi", Locale.getDefault().getLanguage());
			assertEquals("hi", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
			assertFalse(dialog.isShowing());
			// Recreating gives the controller a new activity instance.
			assertNotEquals(a, controller.get());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void logoutForgetsTheLoginAndRestartsAtSplash() {
		MainActivity a = home();
		a.logoutLayout.performClick();
		Intent splash = started(SplashActivity.class);
		// Unlike an expired session, logout removes only the login keys: verify stays "1".
		assertEquals(NEW_TASK | CLEAR_TOP, splash.getFlags() & (NEW_TASK | CLEAR_TOP));
		assertNull(prefs().getString("mobile", null));
		assertNull(prefs().getString("session", null));
		assertEquals("1", prefs().getString("verify", null));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backClosesTheDrawerElseLeaves() {
		MainActivity a = home();
		// The back button opens the drawer; settle() runs its slide so isDrawerOpen reports the
		// end state.
		a.backButton.performClick();
		settle(a);
		assertTrue(a.drawerLayout.isDrawerOpen(a.navigationView));
		// System back first closes the open drawer and keeps the activity; a second back with the
		// drawer shut finishes it.
		a.getOnBackPressedDispatcher().onBackPressed();
		settle(a);
		assertFalse(a.drawerLayout.isDrawerOpen(a.navigationView));
		assertFalse(a.isFinishing());
		a.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(a.isFinishing());
	}

	/** Runs the drawer's slide to its end: frames pass and the drawer computes its scroll, as drawing would. */
	static void settle(MainActivity a) {
		// Ten steps of 100 ms give one second of looper time, each followed by computeScroll as a
		// drawn frame would call it.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			a.drawerLayout.computeScroll();
		}
	}

	@Test
	public void updateDialogOpensTheDownloadOrRemembersLater() {
		MainActivity a = home();
		a.showUpdateDialog("https://backend.example/app.apk", "Faster results");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The message is the notes placed after a What's New heading and a blank line.
		assertEquals("What's New:\n\nFaster results", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button opens the given URL in a view intent.
		assertEquals("https://backend.example/app.apk", next().getDataString());
		a.showUpdateDialog("https://backend.example/app.apk", "Faster results");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idle the looper before reading; dismissing must leave a positive last_dismissed time in
		// the separate update_prefs file.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.getSharedPreferences("update_prefs", 0).getLong("last_dismissed", 0) > 0);
	}
}
