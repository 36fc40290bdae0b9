package com.zoho.creator.customviews.filepreview.media

/**
 * Joins a player to its controls: the player reports its state and length here, and the controls
 * drive the player through its ClientCallback.
 */
interface ZCMediaController {

    interface ClientCallback {
        fun playOrPause()

        fun stopPlayback()

        fun seekTo(milliseconds: Long)
    }

    fun registerStateChangeListener(onStateChangeListener: OnMediaStateChangeListener)

    fun setMediaPlayerState(mediaPlayerState: Int)

    fun setTotalTime(value: Long)
}
