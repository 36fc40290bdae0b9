package com.zoho.apptics.core.exceptions

/**
 * Told by AppticsUncaughtExceptionHandler about an uncaught exception, before the process ends.
 */
interface AppticsCrashCallback {
    suspend fun onAppCrash(thread: Thread, e: Throwable)
}
