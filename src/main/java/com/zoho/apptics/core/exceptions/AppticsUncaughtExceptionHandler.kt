/*
 * Catches uncaught exceptions for the whole process and runs the registered crash callbacks in the
 * order they were added. It then passes the error on to the previous handler, or kills the process
 * if there is none. A mutex makes later crashes return at once while one is still being handled.
 */
package com.zoho.apptics.core.exceptions

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class AppticsUncaughtExceptionHandler(private val systemExceptionHandler: Thread.UncaughtExceptionHandler?) :
  Thread.UncaughtExceptionHandler {
  init {
    // Building an instance installs it as the process-wide default handler right away.
    Thread.setDefaultUncaughtExceptionHandler(this)
  }

  private val crashCallbacks = mutableListOf<AppticsCrashCallback>()
  private val mutex = Mutex()

  fun addCrashListener(listener: AppticsCrashCallback) {
    crashCallbacks.add(listener)
  }

  override fun uncaughtException(thread: Thread, error: Throwable) = runBlocking {
    // A crash is already being handled; skip this one.
    if (mutex.isLocked) return@runBlocking

    mutex.lock()

    try {
      crashCallbacks.forEach {
        it.onAppCrash(thread, error)
      }

      // Passing the error to another instance of this class would run callbacks again, so that
      // case ends the process instead.
      if (systemExceptionHandler != null && systemExceptionHandler !is AppticsUncaughtExceptionHandler) {
        systemExceptionHandler.uncaughtException(thread, error)
      } else {
        Process.killProcess(Process.myPid())
      }
    } finally {
      // The lock is released even if a callback throws.
      mutex.unlock()
    }
  }
}
