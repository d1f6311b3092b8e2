/*
 * Handles the button taps on the DelhiGames screen, with variant choosing the action for each
 * listener. Variants 1 and 2 open MultiBetActivity for single or jodi bets, passing the market,
 * countdown timing and sp_time. Variant 3 and the default fill the screen's numbers list with the
 * hundred two-digit strings and open CrossingActivity or CopyPaste with that list.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.zaltalio.starclub.CopyPaste;
import com.zaltalio.starclub.CrossingActivity;
import com.zaltalio.starclub.DelhiGames;
import com.zaltalio.starclub.MultiBetActivity;

import java.util.ArrayList;

public final class GamesClickListener implements View.OnClickListener {
    public final int variant;
    public final DelhiGames games;

    public GamesClickListener(DelhiGames games, int variant) {
        this.variant = variant;
        this.games = games;
    }

    @Override

    public final void onClick(View view) {
        int number;
        switch (this.variant) {
            case 0:
                // Variant 0 just finishes DelhiGames.
                this.games.finish();
                return;
            case 1:
                DelhiGames singleGames = this.games;
                Intent intent = new Intent(singleGames, MultiBetActivity.class);
                // Only the single-bet launch sets open_av to "1"; the jodi launch leaves that
                // extra out.
                intent.putExtra("open_av", "1");
                intent.putExtra("game", "single");
                intent.putExtra("market", this.games.market);
                intent.putExtra("timingCountDown", this.games.timing);
                intent.putExtra("sp_time", this.games.spTime);
                this.games.startActivity(intent);
                return;
            case 2:
                DelhiGames jodiGames = this.games;
                Intent intent2 = new Intent(jodiGames, MultiBetActivity.class);
                intent2.putExtra("game", "jodi");
                intent2.putExtra("market", this.games.market);
                intent2.putExtra("timingCountDown", this.games.timing);
                intent2.putExtra("sp_time", this.games.spTime);
                this.games.startActivity(intent2);
                return;
            case 3:
                ArrayList<String> crossingNumbers = this.games.numbers;
                // String.format with %02d gives "00" through "99"; they are appended to the list
                // DelhiGames owns, so anything already in it stays ahead of them.
                for (number = 0; number <100; number++) {
                    crossingNumbers.add(String.format("%02d", number));
                }
                // setFlags replaces any flags already on the intent.
                this.games.startActivity(new Intent(this.games, CrossingActivity.class).putExtra("market", this.games.market).putExtra("list", crossingNumbers).putExtra("game", "crossing").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            default:
                ArrayList<String> copyPasteNumbers = this.games.numbers;
                for (number = 0; number <100; number++) {
                    copyPasteNumbers.add(String.format("%02d", number));
                }
                // This launch and the crossing one both send game "crossing"; only the target
                // activity differs.
                this.games.startActivity(new Intent(this.games, CopyPaste.class).putExtra("market", this.games.market).putExtra("list", copyPasteNumbers).putExtra("game", "crossing").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
        }
    }
}
