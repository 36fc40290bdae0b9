/*
 * Turns a text stream of logcat entries into ConsoleLog objects, one per entry. hasNext does all
 * the reading and parsing and keeps the result in consoleLog, and next only returns it. So hasNext
 * must run before each next call. close ends the stream and ignores any IOException.
 */
package com.zoho.quartz.log

import com.zoho.quartz.core.model.ConsoleLog
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

internal class LogcatProcessStreamReader(
    inputStream: InputStream,
) : Iterator<ConsoleLog>,
    Closeable {
    private val reader: BufferedReader = BufferedReader(InputStreamReader(inputStream))
    private val buffer: StringBuilder = StringBuilder()
    /**
     * This is set only when hasNext returns true. Calling next before that throws, and calling
     * next twice returns the same entry.
     */
    private lateinit var consoleLog: ConsoleLog

    override fun hasNext(): Boolean {
        // Each entry is a "[...]" header line, followed by message lines up to a blank line
        while (true) {
            val header =
                reader.readLine()?.trim() ?: return false

            // Lines before the first "[" header are skipped.
            if (!header.startsWith("[")) continue

            val message = reader.readLine() ?: return false
            buffer.append(message)

            // If the stream ends before the blank line that closes an entry, that last entry is
            // never returned.
            var nextLine = reader.readLine() ?: return false
            while (nextLine.isNotEmpty()) {
                buffer.append("\n").append(nextLine)
                nextLine = reader.readLine() ?: return false
            }

            try {
                consoleLog = parse(header, buffer.toString())
                return true
            } catch (_: Exception) {
                // A parse failure ends the iteration rather than skipping the bad entry.
                return false
            } finally {
                // Clearing the buffer here makes each entry's body start empty.
                buffer.setLength(0)
            }
        }
    }

    override fun next(): ConsoleLog = consoleLog

    override fun close() {
        try {
            reader.close()
        } catch (_: IOException) {
            // No action required
        }
    }

    private fun parse(
        header: String,
        body: String,
    ): ConsoleLog {
        val tag = header.trimStart('[').trimEnd(']')
        val slashIndex = tag.indexOf("/")
        // For example, the header "[ 1:2 W/Net ]" finds "/" after "W", so the level is "W", which
        // maps to WARN.
        val level =
            if (slashIndex > 0) {
                tag.substring(slashIndex - 1, slashIndex).uppercase()
            } else {
                ""
            }

        // The timestamp is the time of parsing, not the time from the header.
        return ConsoleLog(
            level =
            when (level) {
                "E" -> LogcatLevel.ERROR
                "A" -> LogcatLevel.ASSERT
                "D" -> LogcatLevel.DEBUG
                "I" -> LogcatLevel.INFO
                "V" -> LogcatLevel.VERBOSE
                "W" -> LogcatLevel.WARN
                "F" -> LogcatLevel.FATAL
                else -> LogcatLevel.DEBUG
            },
            message = "$tag  $body",
            logTimeStamp = System.currentTimeMillis(),
        )
    }
}
