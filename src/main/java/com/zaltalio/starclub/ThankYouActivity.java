/*
 * Confirmation screen that shows an animated image and plays a short sound once. The MediaPlayer
 * lives in player and is released through releasePlayer on pause and on destroy. Sound therefore
 * stops when the screen leaves the foreground and does not restart on resume, because the player
 * is only created in onCreate. The back control, the submit button and the system back gesture
 * each get a ThankYouClickListener or BackPressedHandler built with its own integer.
 */
package com.zaltalio.starclub;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltalio.starclub.Utility.LatoBold;
import com.zaltalio.starclub.Utility.LatoNormal;

import app.ui2.BackPressedHandler;
import app.ui2.BaseActivity;
import app.ui2.ThankYouClickListener;
import app.ui2.ThankYouCompletionListener;

public class ThankYouActivity extends BaseActivity {
    public LatoBold submitButton;
    public MediaPlayer player;
    public ImageView gifImage;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        final LatoNormal textView = findViewById(R.id.text);
        submitButton = findViewById(R.id.submit);
        gifImage = findViewById(R.id.gifImage);

        findViewById(R.id.back).setOnClickListener(new ThankYouClickListener(this, 0));

        try {
            // If Glide throws, the same drawable is set as a plain image so the view is not left
            // empty.
            Glide.with(this).asGif().load(R.drawable.success_confetti).into(gifImage);
        } catch (final Exception e) {
            e.printStackTrace();
            gifImage.setImageResource(R.drawable.success_confetti);
        }
        // Clears any earlier player before a new one is created, so an old instance is not left
        // holding resources.
        releasePlayer();
        try {
            player = MediaPlayer.create(this, R.raw.bet_placed);
            // MediaPlayer.create returns null when the resource cannot be prepared, and the sound
            // is then skipped.
            if (player != null) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
                player.setOnCompletionListener(new ThankYouCompletionListener(ThankYouActivity.this));
                player.start();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
        submitButton.setOnClickListener(new ThankYouClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(ThankYouActivity.this, new BackPressedHandler(ThankYouActivity.this, 2));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        releasePlayer();
    }

    public final void releasePlayer() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // The reference is nulled even on failure, so later calls do not touch a player in an
            // unknown state.
            player = null;
        }
    }
}
