/*
 * When playback reaches its end, asks ThankYouActivity to release its player; the MediaPlayer
 * argument itself is not used.
 */
package app.ui2;

import android.media.MediaPlayer;

import com.zaltalio.starclub.ThankYouActivity;

public final class ThankYouCompletionListener implements MediaPlayer.OnCompletionListener 
{
    public final ThankYouActivity activity;

    public ThankYouCompletionListener(ThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
            this.activity.releasePlayer();
}
}
