/*
 * Runs the home screen: a drawer menu, the wallet balance, a banner pager and two market lists
 * behind a swipe-refresh view. onCreate binds the views, asks for notification permission on
 * Android 13 and later, and subscribes once to the "result" messaging topic. It also routes clicks
 * to MainMenuClickListener and MainActivityCallback objects told apart by integer codes, and
 * queues a notice request under a loading dialog. populateBanners fills the pager from JSON and
 * schedules a BannerSlider on the main-thread handler; onPause cancels it and onResume posts it
 * again. loadHomeBanners and loadDelhiMarkets send cached MarketRequests through requestQueue, and
 * finishRefresh ends a loading or refresh round.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zaltalio.starclub.Utility.LatoBold;
import com.zaltalio.starclub.Utility.LatoNormal;

import app.adapters.MainPageData;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import common.LoaderErrorListener;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

import app.ui2.BackPressedHandler;
import app.ui2.BannerSlider;
import app.ui2.BaseActivity;
import app.ui2.ContentRequest;
import app.ui2.DialogActionListener;
import app.ui2.LoadingDialog;
import app.ui2.MainActivityCallback;
import app.ui2.MainMenuClickListener;
import app.ui2.MarketRequest;
import app.ui2.OpenUrlDialogListener;
import app.ui2.PostedTask;
import app.ui2.ReplyHandler;
import app.ui2.RequestQueues;
import app.ui2.ResponseData;

import widget.ViewPagerScroller;

public class MainActivity extends BaseActivity {

    /**
     * All of these are bound in onCreate; showMenuItems and hideMenuItems switch subsets of them
     * between VISIBLE and GONE.
     */
    public LinearLayout noticeViewLayout, changeLangLayout, logoutLayout, shareLayout,
            profileLayout, navBidsLayout, navPassbookLayout, howToPlayLayout, contactUsLayout,
            walletViewLayout, withdrawLayout, addMoneyLayout, addPointsLayout, withdrawPointsLayout,
            bankDetailsLayout, playStarlineLayout, gameHistoryLayout, winHistoryLayout,
            gameRateLayout, noticeLayout, playDelhiLayout, walletLayout,
            bottomNavContainer, whatsappLayout, navFundsLayout, navGameRatesLayout;
    public LatoNormal mobileText, nameText;
    public LatoBold balanceText, marqueeView;
    public DrawerLayout drawerLayout;
    /**
     * Full request URLs built in onCreate from string resources; url feeds loadHomeBanners and
     * delhi_url feeds loadDelhiMarkets.
     */
    public String url, delhi_url;
    /**
     * Used by loadHomeBanners and loadDelhiMarkets; it must be non-null before either one is
     * called.
     */
    public RequestQueue requestQueue;
    public SharedPreferences prefs;
    public Animation blinkAnimation;
    public RecyclerView recyclerView, secondRecyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView loadingImage, backButton;
    public Button marketResultButton, refreshButton;
    public RelativeLayout notificationIcon;
    public NavigationView navigationView;
    public SwitchCompat resultSwitch;
    public ViewPager bannerPager;
    public MainPageData pageAdapter;
    /**
     * Bound to the main looper, so a BannerSlider posted here runs on the UI thread, where the
     * pager may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once and reused, because removeCallbacks only cancels posts of this same instance.
     */
    public BannerSlider bannerRunnable;

    // ── Menu visibility ───────────────────────────────────────────────────────────

    public final void showMenuItems() {
        // Shows twelve items; unlike hideMenuItems, it leaves walletViewLayout, walletLayout and
        // withdrawPointsLayout as they are.
        playStarlineLayout.setVisibility(View.VISIBLE);
        gameHistoryLayout.setVisibility(View.VISIBLE);
        winHistoryLayout.setVisibility(View.VISIBLE);
        addPointsLayout.setVisibility(View.VISIBLE);
        bankDetailsLayout.setVisibility(View.VISIBLE);
        addMoneyLayout.setVisibility(View.VISIBLE);
        withdrawLayout.setVisibility(View.VISIBLE);
        playDelhiLayout.setVisibility(View.VISIBLE);
        contactUsLayout.setVisibility(View.VISIBLE);
        gameRateLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.VISIBLE);
        bottomNavContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each array element needs the string fields image, data and refer. getString throws
     * JSONException for a missing key, and the exception leaves this method before the pager gets
     * the new adapter. For {"image":"a.png","data":"x","refer":"link"}, the banner gets title =
     * base path + "a.png", code "x", message "link" and empty options.
     */
    public final void populateBanners(JSONArray banners) throws JSONException {
        // Each call makes a new adapter, so a second call replaces the old banners rather than
        // appending to them.
        pageAdapter = new MainPageData();
        pageAdapter.items = new ArrayList<>();
        pageAdapter.activity = this;
        for(int i = 0; i< banners.length(); i++) {
            JSONObject bannerJson = banners.getJSONObject(i);
            ResponseData banner = new ResponseData();
            // Defaults to an empty map, so banners that are not markets never carry null options.
            banner.options=new HashMap<>();
            banner.title="https://service.example/home777/" +bannerJson.getString("image");
            banner.code=bannerJson.getString("data");
            banner.message=bannerJson.getString("refer");
            // Only a banner whose refer is exactly "market" also needs market, is_open, is_close,
            // open_time and close_time.
            if("market".equals(banner.message)) {
                HashMap<String, String> marketOptions = new HashMap<>();
                marketOptions.put("market", bannerJson.getString("market"));
                marketOptions.put("is_open", bannerJson.getString("is_open"));
                marketOptions.put("is_close", bannerJson.getString("is_close"));
                marketOptions.put("open_time", bannerJson.getString("open_time"));
                marketOptions.put("close_time", bannerJson.getString("close_time"));
                banner.options=marketOptions;
            }
            pageAdapter.items.add(banner);
            // Tell the pager and its observers that the data changed
            pageAdapter.notifyDataSetChanged();
        }
        bannerPager.setAdapter(pageAdapter);

        // Slow down the ViewPager scroll speed
        try {
            // mScroller is a private ViewPager field; if the lookup throws, the catch below keeps
            // the default scroll speed.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(bannerPager.getContext(), new DecelerateInterpolator());
            scroller.duration = 1300; // Scroll duration in milliseconds
            mScroller.set(bannerPager, scroller);
        } catch (Exception e) {
            // Ignore if reflection fails
        }

        // Start auto-sliding after 5 seconds
        if (bannerRunnable == null) {
            // Built only on the first call, so later removeCallbacks calls match the pending post.
            bannerRunnable = new BannerSlider(this);
        }
        // Removing any pending post first keeps one slide timer when populateBanners runs again;
        // without it, each call would add another timer and the pager would advance faster.
        handler.removeCallbacks(bannerRunnable);
        handler.postDelayed(bannerRunnable, 5000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so nothing is
        // asked on older versions; request code 1 tags the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
            }
        }

        url = "https://service.example/apiclient/" + this.getString(R.string.home);
        delhi_url = "https://service.example/apiclient/" + this.getString(R.string.delhi_markets);
        // This file also supplies "result_topic_subscribed", "wallet" and "mobile", which are read
        // below, and LedgerActivity reads the same "mobile" key.
        prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);

        nameText = findViewById(R.id.name);
        mobileText = findViewById(R.id.mobile);
        profileLayout = findViewById(R.id.profile);
        walletLayout = findViewById(R.id.wallet);
        gameHistoryLayout = findViewById(R.id.game_history);
        winHistoryLayout = findViewById(R.id.win_history);
        gameRateLayout = findViewById(R.id.game_rate);
        addPointsLayout = findViewById(R.id.add_points);
        withdrawPointsLayout = findViewById(R.id.withdraw_points);
        bankDetailsLayout = findViewById(R.id.bank_details);
        howToPlayLayout = findViewById(R.id.how_to_play);
        logoutLayout = findViewById(R.id.logout);
        navigationView = findViewById(R.id.navView);
        loadingImage = findViewById(R.id.loading_gif);
        backButton = findViewById(R.id.back);
        notificationIcon = findViewById(R.id.not_icon);
        resultSwitch = findViewById(R.id.resultNotification);
        LinearLayout notView = findViewById(R.id.not_view);
        ImageView coinIcon = findViewById(R.id.coin);
        balanceText = findViewById(R.id.balance);
        walletViewLayout = findViewById(R.id.wallet_view);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        withdrawLayout = findViewById(R.id.withdraw);
        addMoneyLayout = findViewById(R.id.add_money);
        playStarlineLayout = findViewById(R.id.play_starline);
        playDelhiLayout = findViewById(R.id.play_delhi);
        recyclerView = findViewById(R.id.recyclerview);
        secondRecyclerView = findViewById(R.id.recyclerview2);
        swipeRefresh = findViewById(R.id.swiperefresh);
        drawerLayout = findViewById(R.id.drawer);
        LinearLayout telegramLayout = findViewById(R.id.telegram);
        refreshButton = findViewById(R.id.fabRefresh);
        noticeLayout = findViewById(R.id.notice);
        marqueeView = findViewById(R.id.marqueeText);
        navBidsLayout = findViewById(R.id.nav_bids);
        navPassbookLayout = findViewById(R.id.nav_passbook);
        shareLayout = findViewById(R.id.nav_share);
        bottomNavContainer = findViewById(R.id.bottom_nav_container);
        navFundsLayout = findViewById(R.id.nav_funds);
        navGameRatesLayout = findViewById(R.id.nav_game_rates);
        contactUsLayout = findViewById(R.id.contact_us);
        noticeViewLayout = findViewById(R.id.notice_view);
        bannerPager = findViewById(R.id.viewPagerMain);
        changeLangLayout = findViewById(R.id.change_lang);
        whatsappLayout = findViewById(R.id.nav_whatsapp);
        marketResultButton = findViewById(R.id.btnMarketResult);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

        // Keeps up to 10 off-screen item views per list, so scrolling back to them does not rebind
        // them.
        recyclerView.setItemViewCacheSize(10);
        secondRecyclerView.setItemViewCacheSize(10);

        // Subscribe to the result topic unless that was already done
        if (!"1".equals(prefs.getString("result_topic_subscribed", "0"))) {
            // Any stored value other than "1", including the default "0", triggers the
            // subscription; completion goes to MainActivityCallback code 6.
            FirebaseMessaging.getInstance()
                    .subscribeToTopic("result")
                    .addOnCompleteListener(new MainActivityCallback(this, 6));
        }

        resultSwitch.setChecked(true);
        resultSwitch.setEnabled(false); // Always on, the user can't toggle it
        // The list container starts hidden behind a loading image; the first call to finishRefresh
        // swaps them.
        swipeRefresh.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        swipeRefresh.setOnRefreshListener(new MainActivityCallback(this, 0));

        // Menu items
        MainMenuClickListener menuClickListener = new MainMenuClickListener(this, 14);
        // One shared instance (code 14) makes the three wallet entries behave identically.
        walletViewLayout.setOnClickListener(menuClickListener);
        walletLayout.setOnClickListener(menuClickListener);
        navFundsLayout.setOnClickListener(menuClickListener);

        addMoneyLayout.setOnClickListener(new MainMenuClickListener(this, 15));
        addPointsLayout.setOnClickListener(new MainMenuClickListener(this, 16));
        withdrawLayout.setOnClickListener(new MainMenuClickListener(this, 17));
        withdrawPointsLayout.setOnClickListener(new MainMenuClickListener(this, 18));
        navPassbookLayout.setOnClickListener(new MainMenuClickListener(this, 19));
        gameHistoryLayout.setOnClickListener(new MainMenuClickListener(this, 20));
        navBidsLayout.setOnClickListener(new MainMenuClickListener(this, 21));
        winHistoryLayout.setOnClickListener(new MainMenuClickListener(this, 22));
        contactUsLayout.setOnClickListener(new MainMenuClickListener(this, 23));
        gameRateLayout.setOnClickListener(new MainMenuClickListener(this, 24));
        navGameRatesLayout.setOnClickListener(new MainMenuClickListener(this, 25));
        noticeLayout.setOnClickListener(new MainMenuClickListener(this, 0));
        noticeViewLayout.setOnClickListener(new MainMenuClickListener(this, 1));
        bankDetailsLayout.setOnClickListener(new MainMenuClickListener(this, 2));
        howToPlayLayout.setOnClickListener(new MainMenuClickListener(this, 3));
        shareLayout.setOnClickListener(new MainMenuClickListener(this, 4));
        profileLayout.setOnClickListener(new MainMenuClickListener(this, 5));

        // Refresh button
        if (refreshButton != null) {
            // findViewById returns null when the layout has no fabRefresh, so this spot and
            // finishRefresh both check before use.
            refreshButton.setOnClickListener(new MainMenuClickListener(this, 6));
        }

        changeLangLayout.setOnClickListener(new MainMenuClickListener(this, 7));
        whatsappLayout.setOnClickListener(new MainMenuClickListener(this, 8));
        telegramLayout.setOnClickListener(new MainMenuClickListener(this, 9));
        marketResultButton.setOnClickListener(new MainMenuClickListener(this, 10));
        logoutLayout.setOnClickListener(new MainMenuClickListener(this, 11));

        // Raises the NavigationView above its siblings in drawing and touch order.
        navigationView.bringToFront();
        backButton.setOnClickListener(new MainMenuClickListener(this, 12));

        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 1));

        // Notification icon
        notificationIcon.setOnClickListener(new MainMenuClickListener(this, 13));

        // Populate wallet
        String wallet = prefs.getString("wallet", null);
        // Shows the stored balance, or "Loading" until one has been saved.
        balanceText.setText(wallet == null ? "Loading" : wallet);
        String mobile = getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", "");
        mobileText.setText(mobile);

        String contentUrl = "https://service.example/apiclient/" + this.getString(R.string.content_notice);
        // One dialog is shown for the notice request and handed to both its reply handler and its
        // error listener.
        final LoadingDialog loader = new LoadingDialog(1, this);
        loader.showLoading();

        StringRequest request = new ContentRequest(Request.Method.POST, contentUrl,
                new ReplyHandler(loader, 11, this),
                new LoaderErrorListener(21, loader),
                3);
        // Starts at 7000 ms; backoff 1.5 raises the retry's timeout to 7000 + 7000 × 1.5 = 17500
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        RequestQueues.newRequestQueue(this.getApplicationContext()).add(request);

        // Posting to the decor view runs PostedTask code 20 on the UI thread after onCreate
        // returns and the view is attached.
        getWindow().getDecorView().post(new PostedTask(20, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops auto-sliding while the screen is not in the foreground.
        if (bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes only if populateBanners has already created the runnable. Removing first avoids
        // a second pending post, and the 3000 ms delay is shorter than the 5000 ms first start.
        if (bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
            // Restart auto-slide
            handler.postDelayed(bannerRunnable, 3000);
        }
    }

    /**
     * Can run after every load: the first call swaps the loading image for the swipe-refresh view,
     * and later calls only stop the spinner and re-enable the refresh button.
     */
    public final void finishRefresh() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (swipeRefresh.getVisibility() == View.GONE) {
            loadingImage.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        if (refreshButton != null) {
            // clearAnimation is wrapped so that an exception there still lets the button be
            // re-enabled.
            try { refreshButton.clearAnimation(); } catch (Exception ignored) { }
            refreshButton.setEnabled(true);
        }
    }

    /**
     * Hides fifteen items, including walletViewLayout, walletLayout and withdrawPointsLayout,
     * which showMenuItems does not show again.
     */
    public final void hideMenuItems() {
        playStarlineLayout.setVisibility(View.GONE);
        walletViewLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        gameHistoryLayout.setVisibility(View.GONE);
        winHistoryLayout.setVisibility(View.GONE);
        gameRateLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.GONE);
        addPointsLayout.setVisibility(View.GONE);
        withdrawPointsLayout.setVisibility(View.GONE);
        bankDetailsLayout.setVisibility(View.GONE);
        addMoneyLayout.setVisibility(View.GONE);
        withdrawLayout.setVisibility(View.GONE);
        playDelhiLayout.setVisibility(View.GONE);
        contactUsLayout.setVisibility(View.GONE);
        bottomNavContainer.setVisibility(View.GONE);
    }

    /**
     * Callbacks use codes 4 and 5, and the last MarketRequest argument is 1; requestQueue must
     * already be non-null.
     */
    public final void loadDelhiMarkets() {
        StringRequest marketRequest = new MarketRequest(this, delhi_url,
                new MainActivityCallback(this, 4),
                new MainActivityCallback(this, 5),
                1);
        // Lets Volley store and reuse the response from its cache; the timeout is 7000 ms, rising
        // to 17500 ms on the retry.
        marketRequest.setShouldCache(true);
        marketRequest.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(marketRequest);
    }

    /**
     * Same request shape as loadDelhiMarkets, but against url with callback codes 1 and 2 and a
     * last argument of 0.
     */
    public final void loadHomeBanners() {
        StringRequest marketRequest = new MarketRequest(this, url,
                new MainActivityCallback(this, 1),
                new MainActivityCallback(this, 2),
                0);
        marketRequest.setShouldCache(true);
        marketRequest.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.5f));
        requestQueue.add(marketRequest);
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches cannot dismiss it. The
     * user must pick Update Now (OpenUrlDialogListener with downloadUrl, code 2) or Later
     * (DialogActionListener code 4). A null whatsNew prints as "null".
     */
    public final void showUpdateDialog(String downloadUrl, String whatsNew) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Update Available");
        dialog.setMessage("What's New:\n\n" + whatsNew);
        dialog.setCancelable(false);

        OpenUrlDialogListener updateListener = new OpenUrlDialogListener(this, downloadUrl, 2);
        dialog.setPositiveButton("Update Now", updateListener);

        dialog.setNegativeButton("Later", new DialogActionListener(this, 4));
        dialog.show();
    }
}
