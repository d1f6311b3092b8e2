/*
 * Packs many unrelated callback and factory roles into one class. In methods with several
 * behaviours the integer type picks the branch, and the untyped payload holds the object each role
 * works on, cast at every use. The roles include routing activity results to fragments, forwarding
 * menu callbacks, applying window insets, and building image-loader jobs and asset loaders. Others
 * query a content provider, match an emoji span, supply a package name or creation context, run
 * analytics sessions, and store consent states that round-trip through a short string. Each
 * constructor sets type and payload together, so an instance works only through the methods that
 * match its payload; other methods fail with ClassCastException.
 */
package app.ui2;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.gms.internal.measurement.FeatureFlagHolder;
import com.google.android.gms.internal.measurement.FeatureFlagSupplier;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import measurement.SessionTracker;
import measurement.UploadHandler;
import measurement.OnEventListener;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import engine.EngineJobFactory;

public final class MultiTaskHelper implements androidx.emoji2.text.EmojiMatchCallback, androidx.activity.result.ActivityResultCallback, javax.inject.Provider, com.bumptech.glide.util.pool.FactoryPools.Factory, androidx.core.view.OnApplyWindowInsetsListener, com.bumptech.glide.load.model.ModelLoaderFactory, com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, OnEventListener, measurement.NetworkCallback, androidx.core.provider.ContentQueryWrapper, androidx.appcompat.view.menu.MenuBuilder.Callback, ActionMenuView.OnMenuItemClickListener {
    /**
     * Shared instance created lazily by getInstance; it is volatile so the double-checked lock
     * hands other threads a fully built object.
     */
    public static volatile MultiTaskHelper instance;
    public static MultiTaskHelper fallbackInstance;
    /**
     * Picks behaviour in the multi-branch methods and constructors: 19 for the consent map, 10 for
     * navigation-view insets, 7 for the creation context, 25 for the cached HTTP client.
     */
    public final int type;
    /**
     * The (int, boolean) constructor leaves this null; every other constructor assigns it.
     */
    public Object payload;

    public MultiTaskHelper(final int type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The unlocked check skips synchronization once the instance exists, and the second check
     * inside the lock stops two racing threads from both building one. The instance uses type 0,
     * whose default branch builds a request queue.
     */
    public static MultiTaskHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (MultiTaskHelper.class) {
                if (instance == null) {
                    instance = new MultiTaskHelper(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Reads a leading '1' followed by one character per consent type, in enum order; each
     * character is looked up among the ConsentSource codes, and one with no match is stored as
     * UNSET. A string that does not start with '1' gives an empty type-19 helper.
     */
    public static MultiTaskHelper fromEncodedString(final String encoded) {
        final EnumMap<measurement.ConsentType, measurement.ConsentSource> enumMap = new EnumMap<measurement.ConsentType, measurement.ConsentSource>(measurement.ConsentType.class);
        if (encoded.length() >= measurement.ConsentType.values().length && encoded.charAt(0) == '1') {
            int index = 1;
            for (final measurement.ConsentType consentType : measurement.ConsentType.values()) {
                final int nextIndex = index + 1;
                final char code = encoded.charAt(index);
                final measurement.ConsentSource[] values = measurement.ConsentSource.values();
                int length;
                int position = 0;
                measurement.ConsentSource source;
                // Linear search for the source whose code equals this character; source stays null
                // when none matches.
                while (true) {
                    length = values.length;
                    source = null;
                    if (position >= length) {
                        break;
                    }
                    final measurement.ConsentSource status = values[position];
                    if (status.code == code) {
                        source = status;
                        break;
                    }
                    ++position;
                }
                EnumMap<measurement.ConsentType, measurement.ConsentSource> map = enumMap;
                if (source == null) {
                    source = measurement.ConsentSource.UNSET;
                }
                map.put(consentType, source);
                index = nextIndex;
            }
            // toString on type 19 writes the same layout back, so parsing and formatting
            // round-trip for every known code.
            return new MultiTaskHelper(enumMap);
        }
        // An empty map reads as UNSET for every consent type when formatted.
        return new MultiTaskHelper(19);
    }

    @Override
    public void onActivityResult(final Object o) {
        final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)o;
        final androidx.fragment.app.FragmentManagerInternals manager = (androidx.fragment.app.FragmentManagerInternals)this.payload;
        // Takes the most recently recorded launch, so results are paired with launches in last-in,
        // first-out order; an empty record gives null and a warning.
        final androidx.fragment.app.LaunchedFragment launchedRequest = manager.launchedFragments.pollLast();
        if (launchedRequest == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = launchedRequest.who;
        final int requestCode = launchedRequest.requestCode;
        // The fragment is found through its who identifier, and if none matches, the result is
        // dropped with a warning instead of being delivered.
        final androidx.fragment.app.Fragment fragment = manager.store.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
    }

    @Override
    public void onEvent(final String origin, final String event, final Bundle bundle) {
        final measurement.EventLogger logger = (measurement.EventLogger)this.payload;
        final measurement.MeasurementClient client = (measurement.MeasurementClient)logger.client;
        // A non-empty origin throws IllegalStateException, so only calls with an empty origin
        // reach the logging below.
        if (!TextUtils.isEmpty(origin)) {
            client.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        // The getClass call only forces a null check on the clock; the timestamp itself comes from
        // System.currentTimeMillis().
        client.clock.getClass();
        // Records the bundle as an "_err" event with origin "auto" at the current wall-clock time.
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void onResult(final String url, final int status, final Throwable error, final byte[] body, final Map headers) {
        ((UploadHandler)this.payload).handleResult(url, status, error, body, headers);
    }

    @Override
    public void close() {
        // Closes the payload through the first of three routes that applies (AutoCloseable, an
        // executor shutdown, or release()); a null payload does nothing. Any throwable comes out
        // unchecked through sneakyThrow, because close() here declares none.
        try {
            final ContentProviderClient client = (ContentProviderClient)this.payload;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable)client).close();
                }
                else if (client instanceof ExecutorService) {
                    AppUtils.shutdownAndAwait((ExecutorService)client);
                }
                else {
                    client.release();
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String[] selectionArgs) {
        // A helper built on a URI with no matching provider holds null, and this returns null for
        // it without calling anything.
        if (this.payload == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs must supply that one value;
            // a RemoteException from the provider process is logged and gives null, the same
            // result as a missing client.
            return ((ContentProviderClient)this.payload).query(uri, projection, "query = ?", selectionArgs, null, null);
        }
        catch (RemoteException ex) {
            Log.w("FontsProvider", "Unable to query the content provider", ex);
            return null;
        }
    }

    @Override
    public boolean handleEmoji(final CharSequence charSequence, final int start, final int end, final androidx.emoji2.text.EmojiRasterizerFlags metadata) {
        // When the span equals the payload string, the low two flag bits are kept, bit 0x4 is set
        // and false is returned, so flags 0b1011 become 0b0111; any other span returns true and
        // leaves the flags unchanged.
        if (TextUtils.equals(charSequence.subSequence(start, end), (String)this.payload)) {
            metadata.flags = ((0x3 & metadata.flags) | 0x4);
            return false;
        }
        return true;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(final View view, final androidx.core.view.WindowInsetsCompat insets) {
        switch (this.type) {
            default: {
                final ScrimInsetsRelativeLayout scrimInsetsRelativeLayout = (ScrimInsetsRelativeLayout) this.payload;
                // The inset rectangle is created on the first call and reused on every later one.
                if (scrimInsetsRelativeLayout.o == null) {
                    scrimInsetsRelativeLayout.o = new Rect();
                }
                scrimInsetsRelativeLayout.o.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // Drawing is skipped while n is null, whatever insets arrive.
                scrimInsetsRelativeLayout.setWillNotDraw(scrimInsetsRelativeLayout.n == null);
                WeakHashMap viewMap = views.ViewCompatFields.viewMap;
                scrimInsetsRelativeLayout.postInvalidateOnAnimation();
                // Returns the insets with the system window part consumed, so children of the
                // layout do not apply the same padding again.
                return insets.consumeSystemWindowInsets();
            }
            case 10: {
                final NavigationView navigationView = (NavigationView) this.payload;
                // Unlike the default branch, which stores the insets on the layout, this one
                // dispatches them through the navigation view itself before consuming them.
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(navigationView, insets);
                navigationView.postInvalidateOnAnimation();
                return insets.consumeSystemWindowInsets();
            }
        }
    }

    @Override
    public Object get() {
        switch (this.type) {
            default: {
                // Unwraps a Provider of Context and returns its package name; a null name throws,
                // keeping the provided value non-null.
                final String packageName = ((Context)((javax.inject.Provider)this.payload).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            case 7: {
                final Context context = (Context)((inject.InstanceFactory)this.payload).instance;
                // Builds a creation context from the Context held by the wrapped instance factory,
                // together with a wall clock and a monotonic clock.
                return new backends.CreationContext(context, new time.WallClock(18), new time.MonotonicClock(), 6);
            }
        }
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public Object create() {
        final EngineJobFactory fields = (EngineJobFactory)this.payload;
        // Each call builds a fresh job that shares the factory's executors, both listeners and the
        // pool, so jobs made by the same factory run on the same executors.
        return new engine.EngineJob((GlideExecutor)fields.diskCacheExecutor, (GlideExecutor)fields.sourceExecutor, (GlideExecutor)fields.sourceUnlimitedExecutor, (GlideExecutor)fields.animationExecutor, (engine.EngineJobListener)fields.engineJobListener, (engine.EngineJobListener)fields.resourceListener, (androidx.core.util.Pools.Pool)fields.pool);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(final AssetManager assetManager, final String assetPath) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, assetPath);
    }

    public void flushFragments() {
        ((androidx.fragment.app.FragmentActivity) this.payload).onStateNotSaved();
    }

    @Override
    public boolean onMenuItemSelected(final androidx.appcompat.view.menu.MenuBuilder menu, final MenuItem menuItem) {
        // The payload is another helper whose own payload is the list of fragment menu providers.
        // The first provider whose manager reports menus ends the walk with true, and a null
        // payload or no match gives false.
        final ActionMenuView.OnMenuItemClickListener listener = (ActionMenuView.OnMenuItemClickListener) this.payload;
        if (listener != null) {
            for (final androidx.fragment.app.FragmentMenuProvider provider : (CopyOnWriteArrayList<androidx.fragment.app.FragmentMenuProvider>) ((MultiTaskHelper) listener).payload) {
                if (provider.manager.checkForMenus()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // Wraps this helper as the payload of a new helper of the same type, so onMenuItemSelected
        // reads this helper's payload as the provider list.
        return new MultiTaskHelper(this.type, this).onMenuItemSelected(null, menuItem);
    }

    /**
     * Starts a session only when the stored session has timed out and the process reports
     * foreground importance. The pending flag is set first, so a background process leaves it for
     * a later start.
     */
    public void checkForegroundSession() {
        final SessionTracker tracker = (SessionTracker) this.payload;
        tracker.l();
        final measurement.SessionSettings settings = tracker.getSettings();
        final measurement.MeasurementClient client = (measurement.MeasurementClient) tracker.client;
        client.clock.getClass();
        if (settings.isSessionTimedOut(System.currentTimeMillis())) {
            tracker.getSettings().startNewSession.setFlag(true);
            final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.getLog().A.log("Detected application was in foreground");
                client.clock.getClass();
                this.beginSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Starts a session when a timeout is seen now or when an earlier call left the pending flag
     * set. With the feature flag on, a timeout also resets the client's work.
     */
    public void startSessionIfNeeded(final long timestamp, final boolean flag) {
        final SessionTracker tracker = (SessionTracker) this.payload;
        final measurement.MeasurementClient client = (measurement.MeasurementClient) tracker.client;
        tracker.l();
        tracker.t();
        if (tracker.getSettings().isSessionTimedOut(timestamp)) {
            tracker.getSettings().startNewSession.setFlag(true);
            FeatureFlagHolder.isEnabled();
            if (client.config.isEnabled(null, measurement.FeatureFlag.s0)) {
                client.getWork().reset();
            }
        }
        // Written after the timeout check, so the check compares against the previous activity
        // time rather than this one.
        tracker.getSettings().lastActivityTime.setValue(timestamp);
        if (tracker.getSettings().startNewSession.getFlag()) {
            this.beginSession(timestamp, flag);
        }
    }

    /**
     * Maps numeric codes to sources: -20 and 0 both give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other value gives UNSET.
     */
    public void setConsentFromCode(final measurement.ConsentType consentType, final int code) {
        measurement.ConsentSource source;
        if (code != -20) {
            if (code != -10) {
                if (code != 0) {
                    if (code != 30) {
                        source = measurement.ConsentSource.UNSET;
                    }
                    else {
                        source = measurement.ConsentSource.INITIALIZATION;
                    }
                }
                else {
                    source = measurement.ConsentSource.API;
                }
            }
            else {
                source = measurement.ConsentSource.MANIFEST;
            }
        }
        else {
            source = measurement.ConsentSource.API;
        }
        ((EnumMap)this.payload).put(consentType, source);
    }

    @Override
    public void onMenuModeChange(final androidx.appcompat.view.menu.MenuBuilder menu) {
        final androidx.appcompat.view.menu.MenuBuilder.Callback callback = (androidx.appcompat.view.menu.MenuBuilder.Callback) this.payload;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(final com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new com.bumptech.glide.load.model.AssetUriLoader((AssetManager)this.payload, this);
    }

    @Override
    public void teardown() {
    }

    public void setConsent(final measurement.ConsentType consentType, final measurement.ConsentSource source) {
        ((EnumMap)this.payload).put(consentType, source);
    }

    public void beginSession(final long timestamp, final boolean flag) {
        final SessionTracker tracker = (SessionTracker) this.payload;
        tracker.l();
        final measurement.MeasurementClient client = (measurement.MeasurementClient) tracker.client;
        // A disabled client leaves settings, flags and events untouched, so a pending session
        // stays pending.
        if (client.isEnabled()) {
            tracker.getSettings().lastActivityTime.setValue(timestamp);
            client.clock.getClass();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            tracker.getLog().A.log(elapsedRealtime, "Session started, time");
            // The session id is the timestamp in whole seconds, so 12345678 ms gives 12345. The
            // same id goes to the user property, the settings and the "_s" event, and the pending
            // flag is cleared.
            final long sessionId = timestamp / 1000L;
            tracker.getLogger().setUserProperty(timestamp, sessionId, "auto", "_sid");
            tracker.getSettings().sessionId.setValue(sessionId);
            tracker.getSettings().startNewSession.setFlag(false);
            final Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            if (client.config.isEnabled(null, measurement.FeatureFlag.j0)) {
                // "_aib" is added only when both its feature flag and the caller's flag are set.
                if (flag) {
                    bundle.putLong("_aib", 1L);
                }
            }
            tracker.getLogger().logEventAt("auto", "_s", timestamp, bundle);
            FeatureFlagSupplier.flag.get();
            if (client.config.isEnabled(null, measurement.FeatureFlag.m0)) {
                // A non-empty stored first-open referrer is logged as a separate "_ssr" event at
                // the same timestamp as the session start.
                final String referrer = tracker.getSettings().firstOpenReferrer.getText();
                if (!TextUtils.isEmpty(referrer)) {
                    final Bundle referrerBundle = new Bundle();
                    referrerBundle.putString("_ffr", referrer);
                    tracker.getLogger().logEventAt("auto", "_ssr", timestamp, referrerBundle);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 19: {
                // Writes the layout fromEncodedString reads: a leading "1", then one code
                // character per consent type in enum order, with missing entries written as
                // UNSET's code.
                final StringBuilder sb = new StringBuilder("1");
                for (final measurement.ConsentType consentType : measurement.ConsentType.values()) {
                    measurement.ConsentSource source = (measurement.ConsentSource)((EnumMap)this.payload).get(consentType);
                    if (source == null) {
                        source = measurement.ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            }
        }
    }

    /**
     * Sets only the type; the payload stays null.
     */
    public MultiTaskHelper(final int type, final boolean b) {
        this.type = type;
    }

    public MultiTaskHelper(final Context context, final int type) {
        this.type = type;
        switch (type) {
            default: {
                // Builds the request queue from the application context rather than the caller's
                // Context.
                this.payload = RequestQueues.newRequestQueue(context.getApplicationContext());
                return;
            }
            case 25: {
                final StringBuilder sharedBuilder = imageloader.Utils.MAIN_THREAD_KEY_BUILDER;
                // Creates the cache folder under the app's cache directory when it does not exist
                // yet.
                final File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                if (!file.exists()) {
                    file.mkdirs();
                }
                long max;
                long min;
                // The cache size starts at 5 MiB and becomes 2% of the volume (block count times
                // block size, over 50); if StatFs rejects the path, it keeps 5 MiB.
                long size = max = 5242880L;
                try {
                    final StatFs statFs = new StatFs(file.getAbsolutePath());
                    max = statFs.getBlockCountLong();
                    min = statFs.getBlockSizeLong();
                    size = max * min / 50L;
                }
                catch (IllegalArgumentException ex) {
                    // keep the default size
                }
                min = size;
                // Clamps to between 5 MiB and 50 MiB: a 1 GiB volume gives about 20 MiB, and a 100
                // MiB volume gives 2 MiB, which is raised to 5 MiB.
                max = Math.max(Math.min(min, 52428800L), 5242880L);
                final okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                clientBuilder.cache(new okhttp3.Cache(file, max));
                this.payload = clientBuilder.build();
                return;
            }
        }
    }

    public MultiTaskHelper(final EnumMap<measurement.ConsentType, measurement.ConsentSource> enumMap) {
        this.type = 19;
        // Copies into a new EnumMap, so later changes to the caller's map do not reach this
        // helper's payload.
        final EnumMap<measurement.ConsentType, measurement.ConsentSource> copy = new EnumMap<measurement.ConsentType, measurement.ConsentSource>(measurement.ConsentType.class);
        this.payload = copy;
        copy.putAll(enumMap);
    }

    public MultiTaskHelper(final int type) {
        this.type = type;
        switch (type) {
            default: {
                this.payload = new HashMap();
                return;
            }
            case 15: {
                // Type 15 holds a Glide model cache with a size limit of 500.
                this.payload = new com.bumptech.glide.load.model.ModelCache(500L);
                return;
            }
            case 19: {
                // Type 19 starts with an empty consent map, which formats as UNSET for every type.
                this.payload = new EnumMap<measurement.ConsentType, measurement.ConsentSource>(measurement.ConsentType.class);
                return;
            }
        }
    }

    public MultiTaskHelper(final Context context, final Uri uri) {
        this.type = 27;
        // Acquires an unstable client, so a crash in the provider process does not end this one.
        // The result is null when no provider matches, and query() and close() both handle that.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
