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
import com.google.android.gms.internal.measurement.p9;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import j4.f3_2;
import j4.r3_2;
import j4.w3_2;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import l.k3_2;

public final class MultiTaskHelper implements androidx.emoji2.text.s_2, androidx.activity.result.ActivityResultCallback, javax.inject.Provider, com.bumptech.glide.util.pool.FactoryPools.Factory, androidx.core.view.OnApplyWindowInsetsListener, com.bumptech.glide.load.model.ModelLoaderFactory, com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, w3_2, j4.r0_2, k0.b_2, androidx.appcompat.view.menu.MenuBuilder.Callback, ActionMenuView.OnMenuItemClickListener {
    public static volatile MultiTaskHelper instance;
    public static MultiTaskHelper fallbackInstance;
    public final int type;
    public Object payload;

    public MultiTaskHelper(final int type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }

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

    public static MultiTaskHelper fromEncodedString(final String s) {
        final EnumMap<j4.w1_2, j4.i_2> enumMap = new EnumMap<j4.w1_2, j4.i_2>(j4.w1_2.class);
        if (s.length() >= j4.w1_2.values().length && s.charAt(0) == '1') {
            int index = 1;
            for (final j4.w1_2 consentType : j4.w1_2.values()) {
                final int nextIndex = index + 1;
                final char code = s.charAt(index);
                final j4.i_2[] values = j4.i_2.values();
                int length;
                int position = 0;
                j4.i_2 unset;
                while (true) {
                    length = values.length;
                    unset = null;
                    if (position >= length) {
                        break;
                    }
                    final j4.i_2 status = values[position];
                    if (status.n == code) {
                        unset = status;
                        break;
                    }
                    ++position;
                }
                EnumMap<j4.w1_2, j4.i_2> map = enumMap;
                if (unset == null) {
                    unset = j4.i_2.UNSET;
                }
                map.put(consentType, unset);
                index = nextIndex;
            }
            return new MultiTaskHelper(enumMap);
        }
        return new MultiTaskHelper(19);
    }

    @Override
    public void onActivityResult(final Object o) {
        final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)o;
        final androidx.fragment.app.h0_2 manager = (androidx.fragment.app.h0_2)this.payload;
        final androidx.fragment.app.e0_2 launchedRequest = (androidx.fragment.app.e0_2)manager.C.pollLast();
        if (launchedRequest == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = launchedRequest.n;
        final int requestCode = launchedRequest.o;
        final androidx.fragment.app.Fragment fragment = manager.c.n(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
    }

    @Override
    public void b(final String s, final String event, final Bundle bundle) {
        final j4.b2_2 measurement = (j4.b2_2)this.payload;
        final j4.k1_2 client = (j4.k1_2)measurement.n;
        if (!TextUtils.isEmpty(s)) {
            client.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        client.A.getClass();
        measurement.G("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void c(final String s, final int n, final Throwable t, final byte[] array, final Map map) {
        ((r3_2)this.payload).u(s, n, t, array, map);
    }

    @Override
    public void close() {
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
    public Cursor d(final Uri uri, final String[] projection, final String[] selectionArgs) {
        if (this.payload == null) {
            return null;
        }
        try {
            return ((ContentProviderClient)this.payload).query(uri, projection, "query = ?", selectionArgs, null, null);
        }
        catch (RemoteException ex) {
            Log.w("FontsProvider", "Unable to query the content provider", (Throwable)ex);
            return null;
        }
    }

    @Override
    public boolean e(final CharSequence charSequence, final int start, final int end, final androidx.emoji2.text.z_2 metadata) {
        if (TextUtils.equals(charSequence.subSequence(start, end), (String)this.payload)) {
            metadata.c = ((0x3 & metadata.c) | 0x4);
            return false;
        }
        return true;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(final View view, final androidx.core.view.WindowInsetsCompat insets) {
        switch (this.type) {
            default: {
                final ScrimInsetsRelativeLayout scrimInsetsRelativeLayout = (ScrimInsetsRelativeLayout) this.payload;
                if (scrimInsetsRelativeLayout.o == null) {
                    scrimInsetsRelativeLayout.o = new Rect();
                }
                scrimInsetsRelativeLayout.o.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                scrimInsetsRelativeLayout.setWillNotDraw(scrimInsetsRelativeLayout.n == null);
                WeakHashMap viewMap = n0.o0_2.a;
                scrimInsetsRelativeLayout.postInvalidateOnAnimation();
                return insets.consumeSystemWindowInsets();
            }
            case 10: {
                final NavigationView navigationView = (NavigationView) this.payload;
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
                final String packageName = ((Context)((javax.inject.Provider)this.payload).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            case 7: {
                final Context context = (Context)((c.a_2)this.payload).n;
                return new a3.c_2(context, new s3.j_2(18), new l5.f(), 6);
            }
        }
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public Object create() {
        final k3_2 fields = (k3_2)this.payload;
        return new e2.q_2((GlideExecutor)fields.n, (GlideExecutor)fields.o, (GlideExecutor)fields.p, (GlideExecutor)fields.q, (e2.m_2)fields.r, (e2.m_2)fields.s, (androidx.core.util.Pools.Pool)fields.t);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(final AssetManager assetManager, final String s) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, s);
    }

    public void flushFragments() {
        ((androidx.fragment.app.FragmentActivity) this.payload).onStateNotSaved();
    }

    @Override
    public boolean onMenuItemSelected(final androidx.appcompat.view.menu.MenuBuilder menu, final MenuItem menuItem) {
        final ActionMenuView.OnMenuItemClickListener listener = (ActionMenuView.OnMenuItemClickListener) this.payload;
        if (listener != null) {
            for (final androidx.fragment.app.a0_2 provider : (CopyOnWriteArrayList<androidx.fragment.app.a0_2>) ((MultiTaskHelper) listener).payload) {
                if (provider.a.o()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        return new MultiTaskHelper(this.type, this).onMenuItemSelected(null, menuItem);
    }

    public void checkForegroundSession() {
        final f3_2 tracker = (f3_2) this.payload;
        tracker.l();
        final j4.v0_2 settings = tracker.j();
        final j4.k1_2 client = (j4.k1_2) tracker.n;
        client.A.getClass();
        if (settings.r(System.currentTimeMillis())) {
            tracker.j().x.a(true);
            final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                tracker.e().A.c("Detected application was in foreground");
                client.A.getClass();
                this.beginSession(System.currentTimeMillis(), false);
            }
        }
    }

    public void startSessionIfNeeded(final long timestamp, final boolean flag) {
        final f3_2 tracker = (f3_2) this.payload;
        final j4.k1_2 client = (j4.k1_2) tracker.n;
        tracker.l();
        tracker.t();
        if (tracker.j().r(timestamp)) {
            tracker.j().x.a(true);
            p9.a();
            if (client.t.u(null, j4.x_2.s0)) {
                client.p().v();
            }
        }
        tracker.j().B.b(timestamp);
        if (tracker.j().x.b()) {
            this.beginSession(timestamp, flag);
        }
    }

    public void setConsentFromCode(final j4.w1_2 consentType, final int n) {
        j4.i_2 unset;
        if (n != -20) {
            if (n != -10) {
                if (n != 0) {
                    if (n != 30) {
                        unset = j4.i_2.UNSET;
                    }
                    else {
                        unset = j4.i_2.INITIALIZATION;
                    }
                }
                else {
                    unset = j4.i_2.API;
                }
            }
            else {
                unset = j4.i_2.MANIFEST;
            }
        }
        else {
            unset = j4.i_2.API;
        }
        ((EnumMap)this.payload).put(consentType, unset);
    }

    @Override
    public void onMenuModeChange(final androidx.appcompat.view.menu.MenuBuilder menu) {
        final androidx.appcompat.view.menu.MenuBuilder.Callback h = (androidx.appcompat.view.menu.MenuBuilder.Callback) this.payload;
        if (h != null) {
            h.onMenuModeChange(menu);
        }
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(final com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        return new com.bumptech.glide.load.model.AssetUriLoader((AssetManager)this.payload, this);
    }

    @Override
    public void teardown() {
    }

    public void setConsent(final j4.w1_2 consentType, final j4.i_2 source) {
        ((EnumMap)this.payload).put(consentType, source);
    }

    public void beginSession(final long timestamp, final boolean flag) {
        final f3_2 tracker = (f3_2) this.payload;
        tracker.l();
        final j4.k1_2 client = (j4.k1_2) tracker.n;
        if (client.j()) {
            tracker.j().B.b(timestamp);
            client.A.getClass();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            tracker.e().A.b(elapsedRealtime, "Session started, time");
            final long sessionId = timestamp / 1000L;
            final Long value = sessionId;
            tracker.m().t(timestamp, value, "auto", "_sid");
            tracker.j().C.b(sessionId);
            tracker.j().x.a(false);
            final Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            if (client.t.u(null, j4.x_2.j0)) {
                if (flag) {
                    bundle.putLong("_aib", 1L);
                }
            }
            tracker.m().D("auto", "_s", timestamp, bundle);
            s7_2.o.get();
            if (client.t.u(null, j4.x_2.m0)) {
                final String r = tracker.j().H.r();
                if (!TextUtils.isEmpty((CharSequence)r)) {
                    final Bundle referrerBundle = new Bundle();
                    referrerBundle.putString("_ffr", r);
                    tracker.m().D("auto", "_ssr", timestamp, referrerBundle);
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
                final StringBuilder sb = new StringBuilder("1");
                for (final j4.w1_2 consentType : j4.w1_2.values()) {
                    j4.i_2 source = (j4.i_2)((EnumMap)this.payload).get(consentType);
                    if (source == null) {
                        source = j4.i_2.UNSET;
                    }
                    sb.append(source.n);
                }
                return sb.toString();
            }
        }
    }

    public MultiTaskHelper(final int n, final boolean b) {
        this.type = n;
    }

    public MultiTaskHelper(final Context context, final int type) {
        this.type = type;
        switch (type) {
            default: {
                this.payload = RequestQueues.newRequestQueue(context.getApplicationContext());
                return;
            }
            case 25: {
                final StringBuilder sharedBuilder = j7.b0_2.a;
                final File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                if (!file.exists()) {
                    file.mkdirs();
                }
                long max;
                long min;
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
                max = Math.max(Math.min(min, 52428800L), 5242880L);
                final okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                clientBuilder.cache(new okhttp3.Cache(file, max));
                this.payload = clientBuilder.build();
                return;
            }
        }
    }

    public MultiTaskHelper(final EnumMap<j4.w1_2, j4.i_2> enumMap) {
        this.type = 19;
        final EnumMap<j4.w1_2, j4.i_2> copy = new EnumMap<j4.w1_2, j4.i_2>(j4.w1_2.class);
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
                this.payload = new com.bumptech.glide.load.model.ModelCache(500L);
                return;
            }
            case 19: {
                this.payload = new EnumMap<j4.w1_2, j4.i_2>(j4.w1_2.class);
                return;
            }
        }
    }

    public MultiTaskHelper(final Context context, final Uri uri) {
        this.type = 27;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
