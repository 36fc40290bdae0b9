/*
 * Notified of player state changes and of playback starting or stopping.
 */
package com.zoho.quartz.player;

public interface MediaPlayerListener {
    void onPlayerStateChanged(MediaPlayerState mediaPlayerState);

    void onPlayingStateChanged(boolean isPlaying);
}
