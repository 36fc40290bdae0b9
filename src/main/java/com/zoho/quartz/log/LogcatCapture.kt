package com.zoho.quartz.log

import android.os.Process as AndroidProcess
import android.util.Log
import com.zoho.quartz.core.model.ConsoleLog
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Captures this app's own logcat output while a screen recording runs: a "logcat -v long" process
 * is read entry by entry on a thread named "logcat" and handed to the listener in batches, at most
 * [batchSize] entries or [flushIntervalMs] apart. [destroy] ends the process; the entries read up
 * to then are still delivered.
 */
class LogcatCapture(
    private val listener: LogcatListener,
    private val batchSize: Int = 50,
    private val flushIntervalMs: Long = 2000L,
) {
    @Volatile
    private var process: java.lang.Process? = null
    private var readerThread: Thread? = null

    fun start() {
        if (process != null) return
        val logcat = try {
            Runtime.getRuntime().exec(
                arrayOf("logcat", "-v", "long", "--pid=${AndroidProcess.myPid()}")
            )
        } catch (e: Exception) {
            Log.e("Quartz", "Unable to start logcat", e)
            return
        }
        process = logcat
        readerThread = thread(name = "logcat") {
            val batch = ArrayList<ConsoleLog>()
            var lastFlush = System.currentTimeMillis()
            LogcatProcessStreamReader(logcat.inputStream).use { reader ->
                while (reader.hasNext()) {
                    batch.add(reader.next())
                    val now = System.currentTimeMillis()
                    if (batch.size >= batchSize || now - lastFlush >= flushIntervalMs) {
                        listener.onLogsAvailable(ArrayList(batch))
                        batch.clear()
                        lastFlush = now
                    }
                }
            }
            if (batch.isNotEmpty()) {
                listener.onLogsAvailable(batch)
            }
        }
    }

    fun destroy() {
        // Ending the process closes its output, so the reader thread finishes on its own.
        process?.destroy()
        process = null
    }
}
