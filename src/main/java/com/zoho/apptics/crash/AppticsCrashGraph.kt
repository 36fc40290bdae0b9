/*
 * Lazily creates single shared crash-module instances and holds a launch flag.
 */
package com.zoho.apptics.crash

import com.zoho.apptics.core.di.AppticsCoreGraph

internal object AppticsCrashGraph {
  /**
   * Passed as the last argument of recordCrash by the crash listener.
   */
  var isLaunching = false

  val crashTracker: AppticsCrashListener by lazy {
    createCrashTracker()
  }

  val activityLifeCycle : AppticsActivityLifeCycle by lazy {
    createActivityLifeCycle()
  }

  private fun createCrashTracker() = AppticsCrashListener(AppticsCoreGraph.appContext)

  private fun createActivityLifeCycle() = AppticsActivityLifeCycle()
}
