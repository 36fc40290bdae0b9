package com.zoho.apptics.core

/**
 * The periodic flush of the debug view (AppticsModule.isDebugViewEnabled): while it runs, stats
 * are sent every few seconds instead of waiting for the background sync.
 */
class DebugView {
    private var timer: java.util.Timer? = null

    fun startTimer(periodMillis: Long, action: () -> Unit) {
        cancelTimer()
        timer = java.util.Timer("apptics-debug-view", true).apply {
            schedule(object : java.util.TimerTask() {
                override fun run() = action()
            }, periodMillis, periodMillis)
        }
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }
}
