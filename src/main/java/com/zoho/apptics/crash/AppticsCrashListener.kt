/*
 * Records uncaught exceptions on the IO dispatcher, then schedules a data sync, swallowing any
 * failure in either step.
 */
package com.zoho.apptics.crash

import android.content.Context

import com.zoho.apptics.core.exceptions.AppticsCrashCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsCrashListener(private val context: Context) : AppticsCrashCallback {

  /**
   * Called when an uncaught exception occurs in the app.
   */
  override suspend fun onAppCrash(thread:Thread,e: Throwable) {
    withContext(Dispatchers.IO) {
      try {
        try {
          // Looked up by name, so no compile-time React Native dependency is needed; a match skips
          // both recording and sync.
          if (Class.forName("com.facebook.react.common.JavascriptException").isInstance(e)) {
            return@withContext
          }
        } catch (t: ClassNotFoundException) {
          // RN not available, just pass
        }
        AppticsCrashTracker.exceptionController.recordCrash(StackTrace.buildException(e), false, AppticsCrashTracker.attemptInstantSync, AppticsCrashGraph.isLaunching)
      } catch (t:Throwable) {
        // A failed record also skips scheduling the sync job.
        return@withContext
      }

      try {
        AppticsCrashTracker.scheduleDataSyncJob()
      } catch (t: Throwable) {
        // Ignore the exception
      }
    }
  }
}
