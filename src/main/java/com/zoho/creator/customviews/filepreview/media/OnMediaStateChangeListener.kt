package com.zoho.creator.customviews.filepreview.media

/**
 * Player state codes: 1 prepared, 2 playing, 4 paused or failed, 5 stopped or finished.
 */
interface OnMediaStateChangeListener {
    fun onStateChange(state: Int)
}
