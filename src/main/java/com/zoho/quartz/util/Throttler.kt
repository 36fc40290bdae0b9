package com.zoho.quartz.util

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * @param thresholdMS - [Long]. Minimum interval between two runnable
 */
class Throttler(private val thresholdMS: Long) {
    /**
     * Equal to Int.MAX_VALUE; only messages with this what value trigger the stored runnable.
     */
    internal val msgId = 2147483647
    private var pendingRunnable: Runnable? = null

    /**
     * Bound to the main looper, so stored runnables always run on the main thread whatever thread
     * called post.
     */
    private val handler by lazy { object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgId) {
                // Runs the last runnable stored during the window; nothing runs if no call
                // arrived. When one runs, a new window is opened so the next call waits.
                val r = synchronized(this@Throttler) {
                    pendingRunnable.also {
                        pendingRunnable = null
                        if (it != null) sendMessageDelayed(obtainMessage(msgId), thresholdMS)
                    }
                }
                r?.run()
            }
        }
    } }

    fun post(r: Runnable) {
        // A pending message means the threshold window is still open, so the runnable is stored
        // instead of run; only the latest one survives.
        synchronized(this) {
            if (handler.hasMessages(msgId) || pendingRunnable != null) {
                pendingRunnable = r
                return
            }
            handler.sendMessageDelayed(handler.obtainMessage(msgId), thresholdMS)
        }
        // The first call in a window runs immediately, then opens a new window of thresholdMS. For
        // example, with 300 ms, calls at 0, 100 and 200 ms run the first at 0 and the one from 200
        // at 300.
        r.run()
    }
}
