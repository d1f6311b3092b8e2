/*
 * Builds a betting grid screen from the launching intent's game, market and timing extras. It
 * shows either one 100-cell jodi grid or two 10-cell open and close grids, each a BetGridAdapter
 * over a reused BetEntry list. updateTotal sums the amount strings of the visible lists and
 * enables or dims the two buttons. Fields are public so BetResponseHandler and
 * BetSubmitClickListener, which receive this activity, can reach the lists and views. onCreate
 * must find the views before updateTotal runs. When a "timingCountDown" extra is present, it also
 * starts two countdowns toward a target time today.
 */
package com.zaltalio.starclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui2.BaseActivity;
import app.ui2.BetGridAdapter;
import app.ui2.BetResponseHandler;
import app.ui2.BetSubmitClickListener;
import app.ui2.ItemSpacingDecoration;
import app.ui2.LoadingDialog;

import app.model.BetEntry;

public class MultiBetActivity extends BaseActivity {

    public TextView titleText, tvOpenTitle, tvCloseTitle,tv_total_amount ;
    public RecyclerView recyclerViewJodi, recyclerViewOpen, recyclerViewClose;
    public Button btnPlaceBet, btnClearAll;
    public CountdownView tvCountOpen,tvCountClose;

    public BetGridAdapter jodiAdapter, openAdapter, closeAdapter;
    public SharedPreferences prefs;

    public LoadingDialog loader;

    /**
     * The lists are final and reused, so each is cleared before it is filled. Only the lists for
     * the current mode get entries; the others stay empty, and updateTotal sums only the active
     * ones.
     */
    public final ArrayList<BetEntry> jodiNumbers = new ArrayList<>();
    public final ArrayList<BetEntry> openNumbers = new ArrayList<>();
    public final ArrayList<BetEntry> closeNumbers = new ArrayList<>();

    /**
     * Empty defaults remain when an extra is absent, so the label and title code below still
     * receive a string.
     */
    public String gameName = "", marketName = "", timing = "", gameLabel = "";
    public String betUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_bet);

        if (getIntent().hasExtra("game"))
            gameName = getIntent().getStringExtra("game");
        if (getIntent().hasExtra("open_av"))
            getIntent().getStringExtra("open_av");
        if (getIntent().hasExtra("market"))
            marketName = getIntent().getStringExtra("market");
        if (getIntent().hasExtra("timing"))
            timing = getIntent().getStringExtra("timing");

        prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        betUrl = "https://app.example/apiclient/" + getString(R.string.bet);

        titleText = findViewById(R.id.tvGameTitle);
        tvOpenTitle = findViewById(R.id.tvOpenTitle);
        tvCloseTitle = findViewById(R.id.tvCloseTitle);
        tv_total_amount = findViewById(R.id.tvTotalAmount);

        recyclerViewJodi = findViewById(R.id.recyclerViewJodi);
        recyclerViewOpen = findViewById(R.id.recyclerViewOpen);
        recyclerViewClose = findViewById(R.id.recyclerViewClose);

        btnPlaceBet = findViewById(R.id.btnPlaceBet);
        btnClearAll = findViewById(R.id.btnClearAll);
        tvCountOpen = findViewById(R.id.tvTimerOne);
        tvCountClose = findViewById(R.id.tvTimerTwo);

        // "single" maps to "HARUF" and "jodi" to "JODI"; any other game is upper-cased as is, e.g.
        // "panna" becomes "PANNA". Locale.ROOT keeps the upper-casing independent of the device
        // language.
        if ("single".equalsIgnoreCase(gameName)) {
            gameLabel = "HARUF";
        } else if ("jodi".equalsIgnoreCase(gameName)) {
            gameLabel = "JODI";
        } else {
            gameLabel = gameName.toUpperCase(Locale.ROOT);
        }

        // Underscores become spaces, so market "DAY_MARKET" with game "jodi" shows "DAY MARKET -
        // JODI".
        titleText.setText(marketName.replace("_", " ") + " - " + gameLabel);

        if ("jodi".equalsIgnoreCase(gameName)) {
            recyclerViewJodi.setVisibility(View.VISIBLE);
            tvOpenTitle.setVisibility(View.GONE);
            recyclerViewOpen.setVisibility(View.GONE);
            tvCloseTitle.setVisibility(View.GONE);
            recyclerViewClose.setVisibility(View.GONE);

            jodiNumbers.clear();
            // %02d pads the values 1 to 99 into "01" through "99". "00" is then appended, giving
            // 100 cells with "00" in the last position rather than the first.
            for (int i = 1; i < 100; i++) {
                String num = String.format(Locale.US, "%02d", i);
                jodiNumbers.add(new BetEntry(num));
            }
            jodiNumbers.add(new BetEntry("00"));

            jodiAdapter = new BetGridAdapter(jodiNumbers, new BetResponseHandler(this));
            recyclerViewJodi.setAdapter(jodiAdapter);
            setupGrid(recyclerViewJodi);
        } else {
            recyclerViewJodi.setVisibility(View.GONE);
            tvOpenTitle.setVisibility(View.VISIBLE);
            recyclerViewOpen.setVisibility(View.VISIBLE);
            tvCloseTitle.setVisibility(View.VISIBLE);
            recyclerViewClose.setVisibility(View.VISIBLE);

            openNumbers.clear();
            closeNumbers.clear();
            // Digits 0 to 9 for both sessions, as separate BetEntry objects, so an amount typed in
            // one grid does not appear in the other.
            for (int i = 0; i <= 9; i++) {
                openNumbers.add(new BetEntry(String.valueOf(i)));
                closeNumbers.add(new BetEntry(String.valueOf(i)));
            }

            openAdapter = new BetGridAdapter(openNumbers, new BetResponseHandler(this));
            closeAdapter = new BetGridAdapter(closeNumbers, new BetResponseHandler(this));
            recyclerViewOpen.setAdapter(openAdapter);
            setupGrid(recyclerViewOpen);
            recyclerViewClose.setAdapter(closeAdapter);
            setupGrid(recyclerViewClose);
        }

        // Runs after the adapters exist, so the label starts at "Total: ₹0" and both buttons start
        // disabled.
        updateTotal();

        // Both buttons share one listener class and are told apart only by the int argument.
        btnPlaceBet.setOnClickListener(new BetSubmitClickListener(this, 0));
        btnClearAll.setOnClickListener(new BetSubmitClickListener(this, 1));

        if (getIntent().hasExtra("timingCountDown")) {
            String time24 = getIntent().getStringExtra("timingCountDown");
            try {
                // Today's date is prefixed so that the parse gives an instant today. The extra
                // must match "hh:mm aa" in English, e.g. "03:30 PM". Any other form throws, is
                // caught below, and leaves both timers unstarted.
                String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        .format(Calendar.getInstance().getTime());
                String fullTime = currentDate + " " + time24;

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.ENGLISH);
                Date dateTime = sdf.parse(fullTime);
                String timingFlag = getIntent().getStringExtra("sp_time");
                if (timingFlag == null) {
                    timingFlag = "0";
                }

                if (dateTime != null) {
                    long currentTime = System.currentTimeMillis();

                    // With sp_time "1", a target that has already passed moves to tomorrow, but
                    // only from noon onward. At 14:00, "01:00 AM" becomes tomorrow 01:00. At
                    // 09:00, a passed "08:00 AM" stays in the past, so its timer is stopped.
                    if ("1".equals(timingFlag)) {
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if (dateTime.getTime() <= currentTime && hour >= 12) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(dateTime);
                            c.add(Calendar.DATE, 1);
                            dateTime = c.getTime();
                        }
                    }

                    long timeRemaining1 = dateTime.getTime() - currentTime;
                    // "restrict_window_min" is stored as a String; 0 minutes if it is not a number
                    int restrictMin = 0;
                    try {
                        restrictMin = Integer.parseInt(prefs.getString("restrict_window_min", "30"));
                    } catch (NumberFormatException ignored) {}
                    // The close timer ends restrictMin minutes before the target. With the default
                    // "30" and a target 60 minutes away, timeRemaining1 is 3,600,000 ms and
                    // timeRemaining2 is 1,800,000 ms. The 60000L literal keeps the multiplication
                    // in long.
                    long timeRemaining2 = (dateTime.getTime() - (restrictMin * 60000L)) - currentTime;

                    // A zero or negative remainder stops the view instead of starting it.
                    if (timeRemaining1 > 0) {
                        tvCountOpen.start(timeRemaining1);
                    } else {
                        tvCountOpen.stop();
                    }
                    if (timeRemaining2 > 0) {
                        tvCountClose.start(timeRemaining2);
                    } else {
                        tvCountClose.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ten columns give the jodi grid ten rows of ten, and each open or close grid a single row.
     */
    public final void setupGrid(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 10));

        float desiredPadding = 0;
        float desiredMargin = 4;

        // Values are converted from dp to px by screen density, e.g. 4 dp at density 2.75 rounds
        // to 11 px. The padding passed on is 0 because desiredPadding is 0.
        int padding = Math.round(desiredPadding * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setClipToPadding(false);

        int spacing = Math.round(desiredMargin * getResources().getDisplayMetrics().density);
        // Existing decorations are removed first, so calling this again on the same RecyclerView
        // does not stack spacing.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        recyclerView.addItemDecoration(new ItemSpacingDecoration(padding, spacing));
    }

    /**
     * Commas go only between items: ["12","34"] gives "12,34" and an empty list gives "".
     */
    public static String joinWithComma(ArrayList<String> values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    /**
     * Blank, non-numeric, out-of-int-range or null input returns 0; null is covered because
     * s.trim() throws NullPointerException, which the catch takes. " 50 " gives 50.
     */
    public static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sums only the grids of the current mode, e.g. open "10" plus close "20" shows "Total: ₹30".
     * At a total of 0, both buttons are disabled and drawn at half opacity.
     */
    public final void updateTotal() {
        int total = 0;
        if ("jodi".equalsIgnoreCase(gameName)) {
            for (BetEntry b : jodiNumbers) total += parseIntOrZero(b.amount);
        } else {
            for (BetEntry b : openNumbers) total += parseIntOrZero(b.amount);
            for (BetEntry b : closeNumbers) total += parseIntOrZero(b.amount);
        }
        tv_total_amount.setText("Total: \u20B9" + total);
        boolean enabled = total > 0;
        btnPlaceBet.setEnabled(enabled);
        btnClearAll.setEnabled(enabled);
        btnPlaceBet.setAlpha(enabled ? 1.0f : 0.5f);
        btnClearAll.setAlpha(enabled ? 1.0f : 0.5f);
    }

}
