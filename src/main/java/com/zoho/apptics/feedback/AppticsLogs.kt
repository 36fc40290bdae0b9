package com.zoho.apptics.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.data.LogData
import java.io.File

object AppticsLogs {
    private var logFile: File? = null
    private val logsWriteLock = Any() // A lock object for logs data synchronization.
    private val diagnosticsWriteLock = Any() // A lock object for diagnostic logs synchronization.
    private val logsList = arrayListOf<String>() // Stores logs. Used when #Apptics.Feedback.logFile is not set.
    private val diagnosticInfoMap = hashMapOf<String, ArrayList<String>>() // Stores diagnostics related logs.

    /**
     * Adds a log file for feedback.
     *
     * @param logFile The log file to add.
     */
    fun addLogFile(logFile: File) {
        // The file is kept only if it already exists and is under 1,000,000 bytes; otherwise any
        // previously added file stays in place and the in-memory list is used when none was set.
        if (logFile.exists() && logFile.length() < 1000000) {
            this.logFile = logFile
            DebugLogger.debug("AppticsFeedback - Log file has been added.")
        } else {
            DebugLogger.debug("AppticsFeedback - Log limit has been exceeded.")
        }
    }

    /**
     * Checks if logs are available.
     *
     * @return True if logs are available, false otherwise.
     */
    fun isLogsAvailable() = logsList.isNotEmpty() || logFile != null

    /**
     * Checks if diagnostic logs are available.
     *
     * @return True if diagnostic logs are available, false otherwise.
     */
    fun isDiagnosticsAvailable() = diagnosticInfoMap.isNotEmpty()

    /**
     * Retrieves the list of logs.
     *
     * @return A list of LogData containing the logs.
     */
    fun getLogsList(): ArrayList<LogData> {
        // Builds a fresh list on every call, so callers get a snapshot and never share the backing
        // storage.
        synchronized(logsWriteLock) {
            val list = arrayListOf<LogData>()
            // A set log file takes priority: once added, entries in logsList are never returned
            // here.
            if (logFile != null) {
                // Reads the file line by line at call time, so each line becomes one non-header
                // entry; an empty file yields an empty list.
                logFile?.forEachLine { log ->
                    list.add(LogData(log, false))
                }
            } else {
                // Converting ArrayList<String> to ArrayList<LogData>.
                logsList.forEach { log ->
                    list.add(LogData(log, false))
                }
            }
            return list
        }
    }

    /**
     * Retrieves the list of diagnostic logs.
     *
     * @return An ArrayList of LogData containing the diagnostic logs.
     */
    fun getDiagnosticsList(): ArrayList<LogData> {
        // Output order follows HashMap iteration, so headers are not guaranteed to appear in
        // insertion order.
        synchronized(diagnosticsWriteLock) {
            val list = arrayListOf<LogData>()
            // Each key is emitted as a header entry (flag true) followed by its lines (flag
            // false); a key with an empty list still produces its header.
            for ((key,value) in diagnosticInfoMap) {
                // Add header value.
                list.add(LogData(key, true))

                // Add information value.
                value.forEach { log ->
                    list.add(LogData(log, false))
                }
            }
            return list
        }
    }
}
