package com.zoho.creator.customviews.filepreview.media

import android.widget.SeekBar
import com.zoho.creator.customviews.filepreview.media.impl.DefaultZCMediaControllerImpl

/**
 * Seeks the player when the user drags the controls' seek bar: the bar's range stands for the
 * media's whole length.
 */
internal class CustomSeekBarListener(private val mediaController: DefaultZCMediaControllerImpl) : SeekBar.OnSeekBarChangeListener {

    private var totalRunningTime: Long = 0

    init {
        mediaController.uiControllerView.getSeekBar()?.setOnSeekBarChangeListener(this)
    }

    fun setTotalRunningTime(totalRunningTime: Long) {
        this.totalRunningTime = totalRunningTime
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && seekBar.max > 0) {
            mediaController.setCurrentRunningTime(totalRunningTime * progress / seekBar.max)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
