/*
 * Shows the game-type menu for one market. The title is set to the market name from the launching
 * intent. The back card and four game icons each get a GamesClickListener built with this activity
 * and a distinct integer. The market, timing and sp_time extras are kept in public fields on the
 * activity.
 */
package com.zaltalio.starclub;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.zaltalio.starclub.Utility.LatoBold;

import java.util.ArrayList;

import app.ui2.BaseActivity;
import app.ui2.GamesClickListener;

public class DelhiGames extends BaseActivity {
    public String market;
    public String timing;
    public String spTime;
    public LatoBold titleText;
    public CardView backCard;
    public ImageView singleIcon;
    public ImageView jodiIcon;
    public ImageView crossingIcon;
    public ImageView copyPasteIcon;
    public final ArrayList numbers = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_games);
        backCard = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        singleIcon = findViewById(R.id.single);
        ImageView oddEvenIcon = findViewById(R.id.odd_even);
        jodiIcon = findViewById(R.id.jodi);
        crossingIcon = findViewById(R.id.crossing);
        copyPasteIcon = findViewById(R.id.copypaste);
        // getStringExtra returns null when the extra is absent, and that null is what the title
        // receives.
        market = getIntent().getStringExtra("market");
        titleText.setText(market);
        backCard.setOnClickListener(new GamesClickListener(this, 0));
        timing = getIntent().getStringExtra("timing");
        spTime = getIntent().getStringExtra("sp_time");
        singleIcon.setOnClickListener(new GamesClickListener(this, 1));
        jodiIcon.setOnClickListener(new GamesClickListener(this, 2));
        crossingIcon.setOnClickListener(new GamesClickListener(this, 3));
        copyPasteIcon.setOnClickListener(new GamesClickListener(this, 4));
    }
}
