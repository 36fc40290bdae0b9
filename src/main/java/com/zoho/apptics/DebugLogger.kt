package com.zoho.apptics

import com.zoho.apptics.core.AppticsModule

object DebugLogger {
    /**
     * Both methods are gated on AppticsModule.showLogState, and neither writes any output even
     * when that flag is true.
     */
    fun debug(s: String?, e: Throwable? = null) {
        if (AppticsModule.showLogState) {
            // Log output is not emitted.
        }
    }

    fun error(message: String, e: Throwable? = null) {
        if (AppticsModule.showLogState) {
            // Log output is not emitted.
        }
    }
}
