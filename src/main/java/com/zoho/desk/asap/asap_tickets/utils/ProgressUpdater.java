/*
 * Reports an AudioPlayer's playback progress as a percentage through the callback, reposting
 * itself on the player's handler every 20 ms while the MediaPlayer plays. For example, 3000 ms of
 * 12000 ms reports 25.0.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.media.MediaPlayer;
import android.os.Handler;

import com.zoho.desk.asap.asap_tickets.databinders.TicketsErrorBinder;

// This Runnable will be posted to the Handler
public final class ProgressUpdater implements Runnable {

    public final AudioPlayer player;
    public final TicketsErrorBinder callback;

    public ProgressUpdater(AudioPlayer player, TicketsErrorBinder callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void run() {

        if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {

            int current = player.mediaPlayer != null ? player.mediaPlayer.getCurrentPosition() : 0;
            int duration = player.mediaPlayer != null ? player.mediaPlayer.getDuration() : 0;

            // With zero or unknown duration nothing is reported and nothing is reposted, so
            // polling stops.
            if (duration > 0) {

                float progress = ((float) current / duration) * 100.0F;

                callback.invoke(progress);
                player.handler.postDelayed(this, 20L);

            }

        } else {

            // A paused player keeps its last reported progress; otherwise progress resets to 0 and
            // every pending callback on the shared handler is dropped, not only this runnable.
            if (!player.paused) {

                callback.invoke(0.0F);
                player.handler.removeCallbacksAndMessages(null);

            }

        }
    }

}
