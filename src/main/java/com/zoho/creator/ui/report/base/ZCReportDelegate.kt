/*
 * Holds a process-wide list of report event listeners; registering adds each listener at most
 * once, using equals.
 */
package com.zoho.creator.ui.report.base

object ZCReportDelegate {

    val reportEventListeners: ArrayList<ZCReportEventListener> by lazy { ArrayList() }

    fun registerReportEventListener(reportEventListener: ZCReportEventListener) {
        if (!reportEventListeners.contains(reportEventListener)) {
            reportEventListeners.add(reportEventListener)
        }
    }

}
