/*
 * Two player states reported to listeners: ready and ended.
 */
package com.zoho.quartz.player;

public enum MediaPlayerState {
    READY, ENDED
}
