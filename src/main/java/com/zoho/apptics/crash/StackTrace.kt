package com.zoho.apptics.crash

import android.app.ApplicationExitInfo
import android.os.Build

import androidx.annotation.RequiresApi

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.PlatformCrashType
import com.zoho.apptics.core.getCurrentTime

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

import org.json.JSONObject

/**
 * Caps how many exceptions of a cause chain are written, which also stops a cyclic cause chain
 * from looping forever.
 */
private const val MAX_COUSERS = 10

internal object StackTrace {

  /**
   * Converts an exception into a JSONObject containing details like
   * message, exception name, stack trace, etc.
   *
   * @param throwable exception is a type of [Throwable]
   */
  fun buildException(throwable: Throwable, customProperties: JSONObject? = null): JSONObject {
    // An exception with no message gets an empty issue name.
    return buildException(throwable.message ?: "", throwable.processThrowable(), PlatformCrashType.NATIVE_CRASH, customProperties)
  }

    /**
     * Converts an ANR into a JSONObject containing details like
     * issue name, stack trace, messages, etc.
     *
     * @param applicationExitInfo exitInfo from activity manager service (Android 11+)
     * @param happenedAt time at which the ANR happened
     * @param issueName issue name for ANR
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun buildANR(applicationExitInfo: ApplicationExitInfo, happenedAt: Long, issueName: String?, customProperties: JSONObject? = null): JSONObject? {
        // Returns null when the trace stream is unreadable or absent, so no ANR record is built
        // without a stack trace.
        val stackTrace = getFullStackTrace(applicationExitInfo) ?: return null
        val anrJson = JSONObject()
        anrJson.put("issuename", issueName)
        anrJson.put("happenedat", happenedAt)
        // Explicit properties win, then the tracker-wide ones, then an empty object, so the key is
        // never null.
        anrJson.put("customproperties", customProperties ?: AppticsCrashTracker.customProperties ?: JSONObject())
        anrJson.put("screenname", AppticsCrashTracker.currentActivityName)
        anrJson.put("sessionstarttime", AppticsModule.sessionStartTime)
        anrJson.put("ram", AppticsModule.totalRAM)
        anrJson.put("rom", AppticsModule.ROM)
        anrJson.put("edge", AppticsModule.edgeStatus)
        anrJson.put("batterystatus", AppticsModule.batteryLevelIn)
        anrJson.put("orientation", AppticsModule.orientation.value)
        anrJson.put("serviceprovider", AppticsModule.serviceProvider)
        anrJson.put("networkstatus", AppticsModule.networkStatus)
        anrJson.put("message", stackTrace)
        // A freshly built record counts one occurrence, and its list of times holds just this
        // time.
        anrJson.put("happenedcount", 1)
        anrJson.put("errortype", "native")
        anrJson.put("listofhappenedtime", happenedAt)
        return anrJson
    }

  /**
   * Converts an exception into a JSONObject containing details like
   * message, exception name, stack trace, etc.
   *
   * @param issueName Name of the exception
   * @param stackTrace Stack trace of the exception returned by [processThrowable]
   * @param platformType Type of crash from platform, possible values are [PlatformCrashType.NATIVE_CRASH,PlatformCrashType.JS_CRASH,PlatformCrashType.FLUTTER_CRASH]
   * @param customProperties A json object with user defined values [key], [value]
   *
   * @see PlatformCrashType
   */
  fun buildException(issueName: String, stackTrace: String, platformType: PlatformCrashType,customProperties: JSONObject?): JSONObject {
    // One timestamp is read and used for both happenedat and listofhappenedtime so the two always
    // agree.
    val timestamp = getCurrentTime()
    // Exhaustive when; a new PlatformCrashType value will fail to compile until it is mapped here.
    val crashTypeString = when (platformType) {
      PlatformCrashType.NATIVE_CRASH -> "native"
      PlatformCrashType.JS_CRASH -> "reactnative"
      PlatformCrashType.FLUTTER_CRASH -> "flutter"
    }
    val message = JSONObject()

    message.put("networkstatus", AppticsModule.networkStatus)
    message.put("serviceprovider", AppticsModule.serviceProvider)
    message.put("orientation", AppticsModule.orientation.value)
    message.put("batterystatus", AppticsModule.batteryLevelIn)
    message.put("edge", AppticsModule.edgeStatus)
    message.put("ram", AppticsModule.totalRAM)
    message.put("rom", AppticsModule.ROM)
    message.put("sessionstarttime", AppticsModule.sessionStartTime)
    message.put("customproperties", customProperties ?: AppticsCrashTracker.customProperties ?: JSONObject())
    message.put("issuename", issueName)
    message.put("screenname", AppticsCrashTracker.currentActivityName)
    message.put("happenedat", timestamp)
    message.put("message", stackTrace)
    message.put("happenedcount", 1)
    message.put("listofhappenedtime", timestamp)
    message.put("errortype", crashTypeString)

    return message
  }

  /**
   * Function to format [Throwable] object into a String
   *
   * @see Throwable
   */
  fun Throwable.processThrowable(): String {
    val cousersBuffer = java.io.ByteArrayOutputStream()
    var currentException: Throwable? = this
    var currentCouser = 1
    // Walks the cause chain, at most MAX_COUSERS entries; with 12 nested causes only the first 10
    // appear.
    while (currentException != null && currentCouser <= MAX_COUSERS) {
      cousersBuffer.write(buildString {
        // Only entries after the first get a "Caused by:" prefix, giving the familiar Java trace
        // layout.
        if (currentCouser > 1) {
          append("\nCaused by: ")
        }
        // Anonymous or local classes have no canonical name and print as an empty name before the
        // colon.
        append("${currentException.javaClass.canonicalName ?: ""}: ${currentException.message}")
      }.toByteArray())
      currentException.stackTrace.forEach {
        cousersBuffer.write("\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})".toByteArray())
      }
      currentException = currentException.cause
      currentCouser += 1
    }
    // Bytes were written with the platform default charset and decoded the same way here.
    return String(cousersBuffer.toByteArray())
  }

    /**
     * Fetches the fullstacktrace from [applicationExitInfo] and
     * returns it as string.
     * @param applicationExitInfo exitInfo from activity manager service (Android 11+)
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getFullStackTrace(applicationExitInfo: ApplicationExitInfo): String? {
        val inputStream: InputStream?
        try {
            inputStream = applicationExitInfo.traceInputStream
        } catch (throwable: IOException) {
            DebugLogger.error("AppticsCrash Tracker - An error occurred while retrieving the ANR stack trace.", throwable)
            return null
        }
        // The stream may be null when no trace was recorded for this exit.
        inputStream ?: return null
        val bufferedReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))

        var line: String?
        var fullStackTrace = ""
        val stringBuilder = StringBuilder()
        var mainFlag = false
        var endFlag = false
        // Collects lines from the first one naming the "main" thread up to the first "----- end"
        // marker; lines before main are dropped.
        while (bufferedReader.readLine().also { line = it } != null) {
            if (line!!.contains("\"main\" ")) {
                mainFlag = true
            }
            if (line!!.contains("----- end")) {
                endFlag = true
            }
            // The end check runs before appending, so the end marker itself is never included.
            if (endFlag) {
                fullStackTrace = stringBuilder.toString()
                break
            }
            if (mainFlag) {
                stringBuilder.append(line).append("\n")
            }
        }
        bufferedReader.close()
        // Returns an empty string, not null, when no end marker is found, since the builder is
        // only copied out on that marker.
        return fullStackTrace
    }



}
