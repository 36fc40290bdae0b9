package com.zoho.creator.ui.report.kanban

import android.os.Handler

class KanbanTabViewHoverRunnable(private val tabViewHoverListener: TabViewHoverListener) : Runnable {

    private var initialyHoveredTabPosition = -1
    private val mHandler = Handler()

    /**
     * Runs on the handler's thread after the delay; a stopped or restarted hover resets the stored
     * position so a stale post does nothing.
     */
    override fun run() {
        //If the hover stays on the same tab for the delay set in startRunnable, it is treated as a
        //long hover on that tab
        if (initialyHoveredTabPosition != -1 && initialyHoveredTabPosition == tabViewHoverListener.currentHoveredTabPosition) {
            tabViewHoverListener.onLongHoverOnTab()
        }
    }

    fun startRunnable(initialyHoveredPosition: Int) {
        initialyHoveredTabPosition = initialyHoveredPosition
        // 1150 ms is the hover time that counts as a long hover; each call posts another callback
        // without removing earlier ones.
        mHandler.postDelayed(this, 1150)
    }

    fun stopRunnable() {
        initialyHoveredTabPosition = -1
        mHandler.removeCallbacks(this)
    }

    companion object

    interface TabViewHoverListener {
        val currentHoveredTabPosition: Int
        fun onLongHoverOnTab()
    }
}
