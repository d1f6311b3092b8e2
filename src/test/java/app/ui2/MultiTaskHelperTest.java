/*
 * Tests MultiTaskHelper, whose constructors mostly take an int and a target, and whose methods
 * each act for one kind of target: request queues, consent strings, fragment results, measurement
 * events, font provider queries, emoji checks, window insets, asset loaders, menus and analytics
 * sessions. Each test builds the helper around the target it needs and checks the effect on that
 * target through doubles from the measurement package and Robolectric shadows.
 */
package app.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.*;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;
import measurement.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Material widgets such as NavigationView need a Material theme, so they are built from this
     * wrapper rather than the bare application.
     */
    private final Context themed = new ContextThemeWrapper(app, com.zaltalio.starclub.R.style.Theme_MaterialComponents_Light);

    /**
     * Renders a logged event bundle as origin then name, for example "auto _s".
     */
    private static String event(Bundle event) {
        return event.getString("origin") + " " + event.getString("name");
    }

    @Test
    public void getInstanceSharesOneRequestQueue() {
        MultiTaskHelper shared = MultiTaskHelper.getInstance(app);
        // getInstance answers the same helper for the same context, holding a Volley RequestQueue
        // as its payload.
        assertSame(shared, MultiTaskHelper.getInstance(app));
        assertTrue(shared.payload instanceof com.android.volley.RequestQueue);
    }

    @Test
    public void consentMapRoundTripsThroughItsEncodedString() {
        // The test expects "21230" to come back as "10000", and "1x230" to keep every character
        // except the non-digit, which becomes 0.
        assertEquals("10000", MultiTaskHelper.fromEncodedString("21230").toString());
        assertEquals("10230", MultiTaskHelper.fromEncodedString("1x230").toString());
        MultiTaskHelper consent = MultiTaskHelper.fromEncodedString("11230");
        assertEquals("11230", consent.toString());
        String sources = "";
        // Each code is applied to AD_STORAGE and the second character recorded: 30 gives 3, -10
        // gives 2, -20 and 0 give 1, and 5 gives 0.
        for (int code : new int[]{30, -10, -20, 0, 5}) {
            consent.setConsentFromCode(ConsentType.AD_STORAGE, code);
            sources += consent.toString().charAt(1);
        }
        assertEquals("32110", sources);
    }

    @Test
    public void activityResultReachesTheFragmentThatLaunchedIt() {
        List<String> results = new ArrayList<>();
        FragmentManagerInternals manager = new FragmentManagerInternals();
        manager.store.byWho.put("w1", new Fragment() {
            @Override public void onActivityResult(int request, int result, Intent data) { results.add(request + " " + result + " " + data.getAction()); }
        });
        // Only w1 of the two launched entries is in the store, so three results against two
        // entries must produce exactly one delivery, carrying w1's request code 7.
        manager.launchedFragments.add(new LaunchedFragment("gone", 3));
        manager.launchedFragments.add(new LaunchedFragment("w1", 7));
        for (int i = 0; i < 3; i++) new MultiTaskHelper(0, manager).onActivityResult(new ActivityResult(-1, new Intent("done")));
        assertEquals(List.of("7 -1 done"), results);
    }

    @Test
    public void measurementCallbackLogsErrorsOnlyOnTheServiceSide() {
        EventLogger logger = new EventLogger(new MeasurementClient());
        // An empty origin makes the helper log an _err event with origin auto; the "app" origin
        // with a null bundle throws instead.
        new MultiTaskHelper(0, logger).onEvent("", "x", new Bundle());
        assertEquals("auto _err", event(logger.events.get(0)));
        assertEquals("Unexpected call on client side",
                assertThrows(IllegalStateException.class, () -> new MultiTaskHelper(0, logger).onEvent("app", "x", null)).getMessage());
    }

    /**
     * Content provider double that records each query's selection and arguments and answers an
     * empty cursor with the requested columns; its list is static and never cleared, so only one
     * test may query it.
     */
    public static class QueryProvider extends ContentProvider {
        static final List<String> queries = new ArrayList<>();
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries.add(selection + " " + String.join(",", args));
            return new MatrixCursor(projection);
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fontProviderIsQueriedAndReleased() {
        // Registers the double under the "fonts" authority so the helper's client resolves to it.
        Robolectric.setupContentProvider(QueryProvider.class, "fonts");
        Uri uri = Uri.parse("content://fonts/x");
        MultiTaskHelper fonts = new MultiTaskHelper(app, uri);
        // The helper queries with the selection "query = ?" and passes the given arguments
        // unchanged.
        assertNotNull(fonts.query(uri, new String[]{"_id"}, new String[]{"Roboto"}));
        assertEquals(List.of("query = ? Roboto"), QueryProvider.queries);
        // close must release the ContentProviderClient held as the payload.
        fonts.close();
        assertTrue(shadowOf((ContentProviderClient) fonts.payload).isReleased());
        // An authority with no provider gives a helper whose query answers null rather than
        // throwing.
        assertNull(new MultiTaskHelper(app, Uri.parse("content://none/x")).query(uri, null, null));
    }

    @Test
    public void emojiMetadataIsMarkedOnlyForTheExpectedText() {
        androidx.emoji2.text.EmojiRasterizerFlags metadata = new androidx.emoji2.text.EmojiRasterizerFlags();
        // The flags start at 11; the test expects 7 after a check on text that matches.
        metadata.flags = 11;
        MultiTaskHelper check = new MultiTaskHelper(0, "ab");
        // Characters 1 to 3 of "xaby" are "ab", equal to the helper's text, so the check answers
        // false; "cd" does not match and answers true.
        assertFalse(check.handleEmoji("xaby", 1, 3, metadata));
        assertEquals(7, metadata.flags);
        assertTrue(check.handleEmoji("xcdy", 1, 3, metadata));
    }

    @Test
    public void windowInsetsAreAppliedAndConsumed() {
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        ScrimInsetsRelativeLayout scrim = new ScrimInsetsRelativeLayout(app);
        // With 0, a ScrimInsetsRelativeLayout target gets the system insets as a Rect, stops
        // drawing, and the returned insets have no system window insets left.
        assertEquals(Insets.NONE, new MultiTaskHelper(0, scrim).onApplyWindowInsets(scrim, insets).getSystemWindowInsets());
        assertEquals(new Rect(1, 2, 3, 4), scrim.o);
        assertTrue(scrim.willNotDraw());
        NavigationView navigation = new NavigationView(themed);
        // With 10, a NavigationView target also consumes the insets and pads its first child's
        // bottom by the bottom inset, 4.
        assertEquals(Insets.NONE, new MultiTaskHelper(10, navigation).onApplyWindowInsets(navigation, insets).getSystemWindowInsets());
        assertEquals(4, navigation.getChildAt(0).getPaddingBottom());
    }

    @Test
    public void providerAndAssetLoaderFactories() {
        // Wrapping a javax.inject.Provider, get answers the package name of the context the
        // provider returns.
        assertEquals(app.getPackageName(), new MultiTaskHelper(0, (javax.inject.Provider) () -> app).get());
        MultiTaskHelper assets = new MultiTaskHelper(0, app.getAssets());
        // With an AssetManager target, the helper makes stream asset fetchers and, even from a
        // null argument, an AssetUriLoader.
        assertTrue(assets.buildFetcher(app.getAssets(), "x.png") instanceof StreamAssetPathFetcher);
        assertTrue(assets.build(null) instanceof AssetUriLoader);
    }

    @Test
    public void menuCallbacksAskTheFragmentsAndPassModeChanges() {
        FragmentManagerInternals manager = new FragmentManagerInternals();
        Fragment fragment = new Fragment();
        fragment.setHasOptionsMenu(true);
        manager.store.byWho.put("f", fragment);
        // A helper over a list of FragmentMenuProvider is itself wrapped by a second helper, so a
        // selection passes through two layers to the manager's fragments.
        MultiTaskHelper providers = new MultiTaskHelper(0, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(new FragmentMenuProvider(manager))));
        // With the only fragment reporting an options menu the selection answers true; after
        // setHasOptionsMenu(false) the click answers false.
        assertTrue(new MultiTaskHelper(0, providers).onMenuItemSelected(null, null));
        fragment.setHasOptionsMenu(false);
        assertFalse(providers.onMenuItemClick(null));
        // A null target answers false rather than throwing.
        assertFalse(new MultiTaskHelper(0, null).onMenuItemSelected(null, null));
        List<MenuBuilder> changed = new ArrayList<>();
        MenuBuilder menu = new MenuBuilder(themed);
        new MultiTaskHelper(0, new MenuBuilder.Callback() {
            @Override public boolean onMenuItemSelected(MenuBuilder m, android.view.MenuItem i) { return false; }
            @Override public void onMenuModeChange(MenuBuilder m) { changed.add(m); }
        }).onMenuModeChange(menu);
        // A null callback is skipped, so only the real callback records the mode change.
        new MultiTaskHelper(0, null).onMenuModeChange(menu);
        assertEquals(List.of(menu), changed);
        // Flushing a created activity's fragments has no assertion; the call must simply not
        // throw.
        new MultiTaskHelper(0, Robolectric.buildActivity(FragmentActivity.class).create().get()).flushFragments();
    }

    @Test
    public void sessionsStartOnTimeoutAndLogTheirEvents() {
        MeasurementClient client = new MeasurementClient();
        SessionTracker tracker = new SessionTracker(client);
        MultiTaskHelper sessions = new MultiTaskHelper(0, tracker);
        // These static feature flags stay on for the two session starts and are switched back off
        // before any assertion can fail.
        FeatureFlag.s0.value = FeatureFlag.j0.value = FeatureFlag.m0.value = true;
        tracker.settings.firstOpenReferrer.text = "ref";
        long ts = 1_700_000_000_000L;
        sessions.startSessionIfNeeded(ts, true);
        // One minute later no new session starts: the session id stays at ts / 1000, the reset
        // count at 1, and only the last activity time moves to ts + 60000.
        sessions.startSessionIfNeeded(ts + 60_000L, true);
        FeatureFlag.s0.value = FeatureFlag.j0.value = FeatureFlag.m0.value = false;
        assertEquals(1, client.work.resets);
        assertEquals(ts + 60_000L, tracker.settings.lastActivityTime.value);
        // Session ids are seconds, so ts / 1000.
        assertEquals(ts / 1000, tracker.settings.sessionId.value);
        assertEquals(ts / 1000, tracker.logger.userProperties.get("_sid"));
        List<Bundle> events = tracker.logger.events;
        // Two events: the session start _s with _sid and _aib of 1, then one carrying the
        // first-open referrer as _ffr.
        assertEquals(2, events.size());
        assertEquals("auto _s", event(events.get(0)));
        assertEquals(ts / 1000, events.get(0).getBundle("params").getLong("_sid"));
        assertEquals(1L, events.get(0).getBundle("params").getLong("_aib"));
        assertEquals("ref", events.get(1).getBundle("params").getString("_ffr"));
        // Zeroing the last activity time makes the foreground check log its detection line and one
        // more event.
        tracker.settings.lastActivityTime.value = 0;
        sessions.checkForegroundSession();
        assertTrue(tracker.log.lines.contains("Detected application was in foreground"));
        assertEquals(3, events.size());
        // With the client disabled, beginSession logs nothing more.
        client.enabled = false;
        sessions.beginSession(ts, false);
        assertEquals(3, events.size());
    }
}
