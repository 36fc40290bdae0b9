/*
 * Receives playback position and sync frame times with the update time.
 */
package com.zoho.quartz.player;

public interface MediaPlayerFrameTimeListener {
    void onFrameTimeUpdate(long position, long syncFrameTime, long absoluteSyncFrameTime, long updateTimeNs);
}
