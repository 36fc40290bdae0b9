/*
 * Wraps one MediaPlayer set up for media audio and tracks whether it is prepared or paused, the
 * loaded file, the requested speed and whether a speed change is waiting on preparation. The
 * constructor registers this object as the prepared listener, so onPrepared can replay a call to
 * applyPlaybackSpeed that arrived too early. The main-looper handler is shared with
 * ProgressUpdater, which reposts itself on it.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class AudioPlayer implements MediaPlayer.OnPreparedListener {

    /**
     * Bound to the main looper, so progress runnables posted here run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public boolean paused;
    public boolean prepared;
    public File file;
    public float speed = 1;
    /**
     * Set only when applyPlaybackSpeed runs before preparation or without a file; onPrepared
     * consumes it once.
     */
    public boolean pendingPlay;


    public AudioPlayer() {

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        );

        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
        }

    }


    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {

        this.prepared = true;

        if (this.pendingPlay) {

            this.pendingPlay = false;
            // If the file is still unset at this point, applyPlaybackSpeed sets pendingPlay back
            // to true.
            applyPlaybackSpeed();

        }

    }


    public final void applyPlaybackSpeed() {

        if (this.prepared && this.file != null) {

            if (mediaPlayer != null) {

                PlaybackParams params = mediaPlayer.getPlaybackParams();

                if (params != null) {

                    // setSpeed changes only the speed on the player's current params, so their
                    // other settings carry over.
                    PlaybackParams speedParams = params.setSpeed(this.speed);

                    if (speedParams != null && mediaPlayer != null) {

                        mediaPlayer.setPlaybackParams(speedParams);

                    }

                }

            }

            this.paused = false;

        } else {

            this.pendingPlay = true;
        }

    }

}
