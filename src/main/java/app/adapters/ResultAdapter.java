/*
 * Binds one market row per entry of parallel lists, and closeTimes sets the count. Every row gets
 * its text columns filled and a click listener on the chart card. The play card and countdown show
 * only when the saved verify flag is "1". A verified row then takes the first of three states that
 * matches: "HOLIDAY" in closeTimes, a status other than "1" (timed out), or open, where the
 * countdown runs to the close time today or, if that has passed, tomorrow. vibrateDevice is a
 * separate helper that vibrates through the platform service.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

import com.zaltalio.starclub.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.VibrationEffects;
import androidx.recyclerview.widget.RecyclerView;
import cn.iwgang.countdownview.DynamicConfig;

public final class ResultAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList ids, openTimes, statuses, closeTimes,
            rowIds, results, leftResults, marketNames;
    public final boolean verified;

    public ResultAdapter(Context context, ArrayList ids, ArrayList openTimes,
                         ArrayList statuses, ArrayList closeTimes, ArrayList rowIds,
                         ArrayList results, ArrayList leftResults, ArrayList marketNames) {

        this.context = context;
        this.ids = ids;
        this.openTimes = openTimes;
        this.statuses = statuses;
        this.closeTimes = closeTimes;
        this.rowIds = rowIds;
        this.results = results;
        this.leftResults = leftResults;
        this.marketNames = marketNames;

        // A missing "verify" key reads as "0", which means unverified. The
        // flag is read once here, so a later change to it needs a new adapter.
        SharedPreferences prefs = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
        verified = prefs.getString("verify", "0").equals("1");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_layout_delhi, parent, false);

        MarketViewHolder holder = new MarketViewHolder(view);
        // Fields are bound by view id, not by name: marketName is the close_time view, openLabel
        // is open_time, closeLabel is market_name, timeText is result and statusText is
        // left_result. onBindViewHolder fills them through these pairings.
        holder.openCard = view.findViewById(R.id.layout);
        holder.marketName = view.findViewById(R.id.close_time);
        holder.openLabel = view.findViewById(R.id.open_time);
        holder.closeLabel = view.findViewById(R.id.market_name);
        holder.resultText = view.findViewById(R.id.status);
        holder.countdown = view.findViewById(R.id.timer);
        holder.closeCard = view.findViewById(R.id.chart);
        holder.icon = view.findViewById(R.id.play_image);
        LinearLayout timerContainer;
        timerContainer = view.findViewById(R.id.timer_container);
        holder.statusText = view.findViewById(R.id.left_result);
        holder.timeText = view.findViewById(R.id.result);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Every other list is read at the same position, so each must hold at least this many
        // entries.
        return closeTimes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MarketViewHolder marketHolder = (MarketViewHolder) holder;
        marketHolder.marketName.setText((CharSequence) closeTimes.get(position));
        marketHolder.openLabel.setText((CharSequence) openTimes.get(position));
        marketHolder.closeLabel.setText((CharSequence) marketNames.get(position));
        marketHolder.timeText.setText((CharSequence) results.get(position));
        marketHolder.statusText.setText((CharSequence) leftResults.get(position));

        // Set before the verify check, so the chart card stays clickable on unverified devices
        // too.
        marketHolder.closeCard.setOnClickListener(new ItemClickListener(this, position, 0));
        // verified is fixed for the adapter's life, so either every row hides the play card or
        // none does.
        if (!verified) {
            marketHolder.openCard.setVisibility(View.GONE);

            return;
        }


        marketHolder.openCard.setVisibility(View.VISIBLE);
        Integer lockIcon = R.drawable.lockyellow;
        // Checked before status, so a holiday row reads Holiday whatever its status. The timer is
        // stopped because a recycled holder may still be counting down for an earlier open row.
        if ("HOLIDAY".equals(closeTimes.get(position))) {
            marketHolder.countdown.stop();
            marketHolder.resultText.setText("Holiday");
            marketHolder.resultText.setTextColor(context.getResources().getColor(R.color.md_red_600));
            marketHolder.resultText.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(lockIcon).into(marketHolder.icon);
            // The 0 passed here and the 1 below let ClosedMarketClickListener tell a holiday tap
            // from a timed-out tap.
            marketHolder.openCard.setOnClickListener(new ClosedMarketClickListener(this,0));
            return;
        }

        // "1".equals also treats a null status as timed out instead of throwing.
        if (!"1".equals(statuses.get(position))) {
            marketHolder.countdown.stop();
            marketHolder.resultText.setText("TIME OUT");
            marketHolder.resultText.setTextColor(context.getResources().getColor(R.color.md_red_600));
            marketHolder.resultText.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(lockIcon).into(marketHolder.icon);
            marketHolder.openCard.setOnClickListener(new ClosedMarketClickListener(this,1));
            return;
        }

        marketHolder.resultText.setText("PLAY");
        marketHolder.resultText.setTextColor(context.getResources().getColor(R.color.green));
        marketHolder.resultText.setVisibility(View.VISIBLE);
        Integer playIcon = R.drawable.play_green;
        com.bumptech.glide.Glide.with(context).load(playIcon).into(marketHolder.icon);
        marketHolder.openCard.setOnClickListener(new ItemClickListener(this, position, 1));

        CountdownView timer;
        timer = marketHolder.countdown;

        // Restyle the countdown text and relayout only when its measured size may change
        int primaryColor = context.getResources().getColor(R.color.md_white_1000);
        int secondaryColor = context.getResources().getColor(R.color.md_white_1000);
        timer.dynamicShow(new DynamicConfig.Builder().setTimeTextColor(primaryColor).setSuffixTextColor(secondaryColor).setConvertDaysToHours(false).build());

        // The close time must read like "03:30 PM" to match "hh:mm aa". It is parsed against
        // today's date in the default time zone.
        String time = (String) closeTimes.get(position);
        try {
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String currentDate = sdf.format(new Date());
            sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.ENGLISH);
            Date targetTime = sdf.parse(currentDate + " " + time);

            if (targetTime == null) {
                timer.stop();
                return;
            }

            // Once today's closing time has passed, count down to tomorrow's
            if (targetTime.getTime() <= currentTime) {
                // Example: at 4:00 PM with a close of "03:30 PM", the target has passed, so one
                // day is added and remaining is 23.5 hours, 84,600,000 ms. At 2:00 PM the target
                // stays today and remaining is 5,400,000 ms.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(targetTime);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                targetTime = calendar.getTime();
            }

            long remaining = targetTime.getTime() - currentTime;

            if (remaining > 0) {
                timer.start(remaining);
            } else {
                timer.stop();
            }

        } catch (Exception e) {
            // A close time that does not parse lands here and stops the timer, so one bad entry
            // does not crash the list.
            timer.stop();
        }
    }


    /**
     * Uses VibrationEffects.createEffect on API 26 and newer and the 150 ms call below that. With
     * no vibrator service it does nothing.
     */
    public void vibrateDevice() {
        Vibrator vibrator =
                (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffects.createEffect());
        } else {
            vibrator.vibrate(150);
        }
    }

}
