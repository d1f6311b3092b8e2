/*
 * Holds the views of one market row: the name, open and close cards with their labels, result and
 * time text, an icon, a status text and a CountdownView, all filled by the adapter that inflates
 * the row.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import androidx.recyclerview.widget.RecyclerView;

public final class MarketViewHolder extends RecyclerView.ViewHolder {

    public TextView marketName;

    public LinearLayout closeCard;

    public LinearLayout openCard;

    public TextView openLabel;

    public TextView resultText;

    public TextView closeLabel;

    public ImageView icon;

    public TextView timeText;

    public CountdownView countdown;

    public TextView statusText;


    public MarketViewHolder(View view) {
        super(view);
    }
}
