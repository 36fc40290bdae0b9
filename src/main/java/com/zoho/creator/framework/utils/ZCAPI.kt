/*
 * Labels one API call for failure reports. Its toString gives a one-line summary. The companion
 * appends timestamped lines to a few fixed files in the framework's files directory and can delete
 * or locate them. Every write goes through append, which opens the file in append mode, so earlier
 * entries stay.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.ZCComponentType
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What an API call was about (its name, the application and the component), kept with each request
 * so that failures can be reported, plus the framework's small log files under the files directory.
 */
class ZCAPI(
    val apiName: String?,
    val appLinkName: String?,
    val appOwner: String?,
    val componentType: ZCComponentType?,
    val componentLinkName: String?,
    val action: String?
) : java.io.Serializable {

    /**
     * Leaves every field null, so toString prints "null" in each slot.
     */
    constructor() : this(null, null, null, null, null, null)

    /**
     * For example, ZCAPI("App List", null, null, null, null, null) gives "API: App List, App:
     * null/null, Component: null/null", and the action part is dropped.
     */
    override fun toString(): String {
        return "API: $apiName, App: $appOwner/$appLinkName, Component: $componentType/$componentLinkName" +
                (if (action != null) ", $action" else "")
    }

    companion object {

        private const val CRASH_LOG_FILE = "zc_crash_log.txt"
        private const val LOG_FILE = "zc_log.txt"
        private const val PAYMENT_HANDLING_FILE = "zc_payment_handling_info.txt"
        private const val USER_ACCESSED_INFO_FILE = "zc_user_accessed_info.txt"

        /**
         * The directory is resolved on every call, so the files follow whatever
         * ZOHOCreator.getFilesDir() returns at that moment.
         */
        private fun logFile(name: String): File = File(ZOHOCreator.getFilesDir(), name)

        /**
         * Each entry becomes one line, prefixed with local time. Text that contains line breaks
         * spans several lines. I/O failures are printed and never thrown to the caller.
         */
        private fun append(file: File, text: String) {
            try {
                file.parentFile?.mkdirs()
                FileWriter(file, true).use { writer ->
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
                    writer.write("$time $text\n")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun writeCrashLog(crashLog: String?) {
            // A null log still writes a line holding only the timestamp.
            append(logFile(CRASH_LOG_FILE), crashLog ?: "")
        }

        @JvmStatic
        fun writeLogMessage(tag: String, message: String) {
            append(logFile(LOG_FILE), "$tag: $message")
        }

        @JvmStatic
        fun writePaymentHandlingInfoInFile(info: String) {
            append(logFile(PAYMENT_HANDLING_FILE), info)
        }

        @JvmStatic
        fun deletePaymentHandlingInfoFile() {
            val file = logFile(PAYMENT_HANDLING_FILE)
            if (file.exists()) {
                // The result of delete is not checked.
                file.delete()
            }
        }

        @JvmStatic
        fun getFilePathOfUserAccessedInformations(): String? {
            // Only builds the path; the file is neither created nor read here.
            return logFile(USER_ACCESSED_INFO_FILE).absolutePath
        }
    }
}
