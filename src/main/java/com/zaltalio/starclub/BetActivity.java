/*
 * Betting screen. It reads the stored mobile number and session from private preferences and
 * closes with a toast if either is blank. Otherwise it loads a web page whose query carries the
 * mobile number, session and market. Page scripts can call onBetSuccess through the interface
 * named Android, which moves the work to the UI thread. Two countdowns run alongside: one to the
 * next occurrence of the game time, and one to a restriction window that starts a set number of
 * minutes earlier. onPageFinished hides the loading dialog.
 */
package com.zaltalio.starclub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.zaltalio.starclub.Utility.LatoBold;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui2.BaseActivity;
import app.ui2.LoadingDialog;
import app.ui2.PostedTask;


public class BetActivity extends BaseActivity  implements AdvancedWebView.Listener {

    public AdvancedWebView webView;

    public LoadingDialog loader;

    public CountdownView timerOne;
    public CountdownView timerTwo;

    public String market;
    public String timing;
    public SharedPreferences prefs;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bet);

        webView = findViewById(R.id.webview);

        timerOne = findViewById(R.id.tvTimerOne);
        timerTwo = findViewById(R.id.tvTimerTwo);
        prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        market = getIntent().getStringExtra("market");
        timing = getIntent().getStringExtra("timing");

        LatoBold tvTitle = findViewById(R.id.tvGameTitle);
       tvTitle.setText(market);

        // Sends page start, finish and error events to this activity's overrides.
        webView.setListener(this, this);
        webView.setMixedContentAllowed(false);
        // Under the name Android, page scripts can call only the methods marked
        // @JavascriptInterface, here onBetSuccess.
        webView.addJavascriptInterface(this, "Android");

        String mobile = prefs.getString("mobile", null);
        String session = prefs.getString("session", null);

        // trim() makes a value of only spaces count as missing. finish() and then return stop
        // onCreate before the loader, timers or page are set up.
        if (mobile == null || mobile.trim().isEmpty()) {
            Toast.makeText(this, "Mobile not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (session == null || session.trim().isEmpty()) {
            Toast.makeText(this, "Session expired. Please login again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        loader = new LoadingDialog(1, this);

        loader.showLoading();

        // If timing is null or not in the expected form, the parse throws inside timeCount, which
        // logs it and starts neither timer.
        timeCount(timing);

        // 🔑 Encode values
        String url;

        try {
            // Encoding keeps characters such as & or spaces inside their own parameter; for
            // example, the market A B is sent as A+B.
            url = "https://backend.example/apiclient/betlayout.php"
                    + "?mobile=" + URLEncoder.encode(mobile, "UTF-8")
                    + "&session=" + URLEncoder.encode(session, "UTF-8")
                    + "&market=" + URLEncoder.encode(market, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is a fallback that only exists to
            // satisfy the checked exception.
            url = "https://backend.example/apiclient/betlayout.php"
                    + "?mobile=" + mobile
                    + "&session=" + session
                    + "&market=" + market;
        }

        // The query carries the session, so only the path is logged
        Log.d("BetActivity", "Loading URL: " + url.split("\\?")[0]);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void onBetSuccess() {
        // JavaScript calls arrive on a WebView background thread, so the work is posted to the UI
        // thread with this activity.
        runOnUiThread(new PostedTask(19, this));
    }

    @Override
    public final void onPageStarted(String url) {
    }

    @Override
    public final void onPageError() {
        Toast.makeText(BetActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPageFinished() {
        // loader is only assigned after both preference checks pass, so it can still be null here.
        if (loader != null) {
            loader.hideLoading();
        }
    }

    /**
     * Starts the countdown timers for the given game time.
     *
     * @param gameTime the game time
     */
    private void timeCount(String gameTime) {
        try {
            // One timestamp is read and used for both the rollover check and both differences, so
            // they agree.
            long currentTime = System.currentTimeMillis();
            // ✅ Today's date at the game time
            Date openingTime = getGameTime(gameTime);

            if (openingTime != null) {
                // ✅ Handle overnight logic if openingTime <= currentTime
                if (openingTime.getTime() <= currentTime) {
                    // For example, at 22:00 with a game time of 09:00 AM, today's 09:00 has
                    // passed, so the target moves to 09:00 tomorrow, 11 hours ahead. An exactly
                    // equal time also moves forward a day.
                    Calendar nextDayCal = Calendar.getInstance();
                    nextDayCal.setTime(openingTime);
                    nextDayCal.add(Calendar.DATE, 1);
                    openingTime = nextDayCal.getTime();
                }

                // ✅ Calculate time left until opening and until the restriction window
                long diffMillis = openingTime.getTime() - currentTime;
                int restrictMin;
                try {
                    // The window is read in minutes. A missing key gives "30", and a value that is
                    // not a number falls back to 30 through the catch.
                    restrictMin = Integer.parseInt(prefs.getString("restrict_window_min", "30"));
                } catch (Exception e) {
                    restrictMin = 30;
                }
                // For example, 90 minutes to opening with a 30-minute window gives 5,400,000 −
                // 1,800,000 = 3,600,000 ms, which is 60 minutes. The long constant makes the
                // product long.
                long diffTwoMillis = diffMillis - (restrictMin * 60000L);

                // Both timers stop before either starts, so a timer skipped below is not left
                // counting.
                timerOne.stop();
                timerTwo.stop();
                // ✅ Start countdown if valid
                if (diffMillis > 0) {
                    timerOne.start(diffMillis);
                }
                // When the window is longer than the time left, for example 20 minutes to opening
                // with a 30-minute window, this difference is negative and only the first timer
                // runs.
                if (diffTwoMillis > 0) {
                    timerTwo.start(diffTwoMillis);
                }
            }

        } catch (Exception e) {
            Log.e("BetActivity", "Countdown error", e);
        }
    }

    /**
     * Returns today's date at the given game time.
     *
     * @param gameTime the game time
     * @return the parsed date
     */
    private Date getGameTime(String gameTime) throws ParseException {
        // Joins today's date to gameTime, which must match hh:mm aa with an English AM/PM marker,
        // for example "09:30 PM". The result is parsed in the device's time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String today = dateFormat.format(new Date()); // current date
        SimpleDateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.ENGLISH);
        return fullFormat.parse(today + " " + gameTime);
    }

}
