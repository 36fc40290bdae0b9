package com.zoho.creator.customviews.filepreview.media

import android.view.View
import android.widget.SeekBar

/**
 * The on-screen controls of a media preview: play/pause, an optional stop and an optional seek bar.
 */
interface UIControllerView {
    fun getPlayOrPauseView(): View

    fun getStopView(): View?

    fun getSeekBar(): SeekBar? {
        return null
    }
}
