/*
 * Runs the callback given to notify whenever the pending count kept by enter and leave is zero or
 * below, both at notify and after any later leave, because the callback is kept rather than
 * cleared; all three calls share the instance lock.
 */
package com.zoho.desk.asap.common.utils

class ASAPDispatcherGroup {

    private var runnable: (() -> Unit)? = null
    private var count = 0

    @Synchronized
    fun notify(runnable: () -> Unit) {
        this.runnable = runnable
        notifyGroup()
    }


    // Runs the callback once no entered task is still pending
    private fun notifyGroup() {
        if (count <= 0) {
            runnable?.invoke()
        }
    }

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }



}
