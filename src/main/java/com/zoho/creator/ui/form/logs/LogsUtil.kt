/*
 * Appends a form's log messages to a text file in the user's private directory, then sends the
 * file's contents with a non-fatal exception report and deletes the file. Each writeLogMessage
 * call raises pendingWrites and launches a coroutine that checks the file and hands the message to
 * a single actor. The actor writes one message at a time and lowers the counter after each write.
 * The counter is also lowered when a message is never queued.
 * addJAnalyticsNonFatelExceptionWithLog waits for the counter to reach zero, so accepted messages
 * are in the file before it is read.
 */
package com.zoho.creator.ui.form.logs

import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LogsUtil private constructor(private val formName: String, private val scope: CoroutineScope) {

    /**
     * A form named "Orders" gives "Orders_FormLogs.txt".
     */
    private val fileName = formName + "_FormLogs.txt"
    /**
     * Stays null if creating the file throws. While null, writes are dropped and readLogFile
     * returns "".
     */
    private var logFile: File? = null
    private val logActor: SendChannel<LogMessage>
    // Messages accepted by writeLogMessage that are not yet written or dropped
    private val pendingWrites = MutableStateFlow(0)

    init {
        try {
            val internal = File(ZCFileUtil.userPrivateDirectory, fileName)
            // Returns false when the file already exists, so old content is kept and appended to.
            // The exists check accepts both cases.
            internal.createNewFile()
            if (internal.exists()) {
                logFile = internal
            }
        } catch (ex: Exception) {

        }
        // Writes queued messages to the file one at a time
        logActor = scope.actor {
            for (log in channel) {
                writeLogToFile(log)
                // Lowered even when the write failed, because writeLogToFile swallows its
                // exceptions.
                pendingWrites.update { it - 1 }
            }
        }
    }
    fun writeLogMessage(log: LogMessage) {
        try {
            // Raised before launching, so a waiter started right after this call already counts
            // this message.
            pendingWrites.update { it + 1 }
            scope.launch {
                var queued = false
                try {
                if (logFile != null) {
                    // Recreate the file if it no longer exists before queueing the message
                    if (!logFile!!.exists() && !logFile!!.createNewFile()) {
                        return@launch
                    }
                } else {
                    return@launch
                }
                logActor.send(log)
                queued = true
                } finally {
                    // Covers the early returns and a send that throws or is cancelled, so the
                    // counter cannot stay above zero.
                    if (!queued) pendingWrites.update { it - 1 }
                }
            }
        } catch (ex: Exception) {}
    }

    private suspend fun writeLogToFile(message: LogMessage) {
        try {
            // FileWriter opens in append mode, so each message is added to the end of the file.
            val logwriter = PrintWriter(FileWriter(logFile!!, true))
            logwriter.write(message.message)
            logwriter.close()
        } catch (ex: Exception) {

        }
    }
    fun deleteLogFile() {
        try {
            if (logFile != null && logFile!!.exists()) {
                logFile!!.delete()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    fun readLogFile(): String {
        var jsonObject: String? = null
        try {
            if (logFile != null && logFile!!.exists()) {
                jsonObject = ZOHOCreator.readResponseFromFile(logFile!!)
            }
        } catch (ex: Exception) {

        }
        // Returns "" when there is no file or the read fails.
        return jsonObject ?: ""
    }
    fun addJAnalyticsNonFatelExceptionWithLog(exception: Throwable) {
        scope.launch {
            // Suspends until every accepted message is written or dropped. For example, with two
            // messages pending the counter is 2, and this waits until both are done.
            pendingWrites.first { it == 0 }
            val log = readLogFile()
            ZOHOCreator.addJAnalyticsNonFatelException("Form crash: ${log}", exception)
            // A later writeLogMessage recreates the file through the exists check before queueing.
            deleteLogFile()
        }
    }

    companion object {
        /**
         * Each call builds a new instance with its own actor and counter. Instances for the same
         * form name share one file.
         */
        fun getInstance(formName: String, scope: CoroutineScope): LogsUtil {
            return LogsUtil(formName, scope)
        }
    }

}
