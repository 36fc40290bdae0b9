/*
 * Captures the visible screen to a PNG file and sends a feedback report straight through the core
 * feedback manager. Both paths reach context, the current activity, device info and the manager
 * through the AppticsFeedbackModuleImpl singleton held in module. sendFeedback first checks the
 * optional reply address. It then gathers the attachment URIs as strings, the current screen name,
 * the user pair (fetched on the IO dispatcher) and optional log and diagnostics text. Device state
 * and report fields go into one JSON string, which is handed to a send call that does not retry.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.feedback.FeedbackSyncFailure
import com.zoho.apptics.feedback.AppticsFeedback.Type as FeedbackType

internal object FeedbackHelper {

    internal val module: AppticsFeedbackModuleImpl = AppticsFeedbackModuleImpl

    internal val isEnabled = true

    internal val imageScale = 1.5f

    internal val maxRetries = 3

    internal var defaultRowId: Int = -1

    internal val feedbackRowIdKey = "feedbackRowId"

    internal val isScreenshotEnabled = true
    internal val isAttachmentEnabled = true
    internal val isLogEnabled = true

    internal val scope = AppticsModule.Modules.IN_APP_FEEDBACK

    internal var isDebugMode: Boolean = false

    /**
     * Size comes from the window bounds on Android R and later, and from the default display
     * metrics before that. The decor root view is drawn into an ARGB bitmap of that size. Any
     * Throwable is logged and turned into a null result, so callers must handle a missing
     * screenshot.
     */
    internal fun captureScreenshot(context: Activity): File? {
        return try {
            val windowManager = context.windowManager
            val dimensions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                Pair(bounds.width(), bounds.height())
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
            val screenshot = Bitmap.createBitmap(dimensions.first, dimensions.second, Bitmap.Config.ARGB_8888)
            val screen = Canvas(screenshot)
            val view = context.window.decorView.rootView
            view.draw(screen)

            // The file name is fixed in cacheDir, so each capture overwrites the previous one.
            val screenshotFile =
                File(module.context.cacheDir, "ZohoAppticsReportBug.png")
            FileOutputStream(screenshotFile).use { out ->
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            screenshot.recycle()
            screenshotFile
        } catch (t: Throwable) {
            val logMessage = "AppticsFeedback: \n${t.stackTraceToString()}"
            DebugLogger.error(logMessage)
            null
        }
    }

    /**
     * The result is either a FeedbackSyncFailure for a malformed reply address or whatever
     * sendFeedbackInstantlyWithoutRetry returns, which is why the return type is Any.
     */
    internal suspend fun sendFeedback(
        type: FeedbackType,
        report: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        replyTo: String?,
        isNetworkAllowed: Boolean,
        attachmentList: ArrayList<Uri>?,
        subject: String?
    ): Any {

        // A null replyTo skips the check. Only a non-null address that fails the email pattern
        // stops the send, and it does so before any logs, user or device data are read.
        if (replyTo != null && !Patterns.EMAIL_ADDRESS.matcher(replyTo).matches()) {
            DebugLogger.debug("AppticsFeedback - Invalid email patterns.")
            return FeedbackSyncFailure()
        }

        var replyToAddress: String? = replyTo

        val fileList = ArrayList<String>()
        attachmentList?.forEach {
            fileList.add(it.toString())
        }

        // This is empty when no activity is current, or when canonicalName is null, as it is for
        // anonymous and local classes.
        val currentScreen = module.getCurrentActivityInstance()?.javaClass?.canonicalName ?: ""

        val userInfo: Pair<String?, String?>? = withContext(Dispatchers.IO) {
            // The same rule as the other send path: a reply address or forced anonymity sends no
            // user; otherwise the current user goes only in a tracking state that allows it.
            AppticsFeedback.feedbackUser(replyTo, isNetworkAllowed)
        }

        val diagnosticsData = if (includeDiagnostics) {
            StringBuilder().apply {
                AppticsLogs.getDiagnosticsList().forEach { path ->
                    append(path.log)
                    if (path.isHeader)
                        append("------")
                    append("\n")
                }
            }
        } else null

        val logsData = if (includeLogs) {
            StringBuilder().apply {
                AppticsLogs.getLogsList().forEach { path ->
                    append(path.log)
                    append("\n")
                }
            }
        } else null

        // This counts groups, not entries. With both logs and diagnostics on, logCount is 2
        // however many entries each holds.
        val logCount = (if (logsData != null) 1 else 0) + (if (diagnosticsData != null) 1 else 0)

        val infoObj = JSONObject()
        infoObj.put("report", report)
        // Each module.deviceInfo access builds a fresh snapshot, so these six fields come from six
        // separate reads.
        infoObj.put("networkstatus", module.deviceInfo.networkStatus)
        infoObj.put("networkbandwidth", 0)
        infoObj.put("orientation", module.deviceInfo.orientation.value)
        infoObj.put("battery", module.deviceInfo.batteryLevel)
        infoObj.put("edge", module.deviceInfo.edgeStatus)
        infoObj.put("ram", module.deviceInfo.totalRam)
        infoObj.put("screenname", currentScreen)
        infoObj.put("sessionstarttime", module.deviceInfo.sessionStartTime)
        infoObj.put("attachmentcount", fileList.size)
        infoObj.put("logfilecount", logCount)
        infoObj.put("tag", "")
        if (subject != null)
            // Only the first 1000 characters are kept, and a null subject leaves the key out
            // entirely.
            infoObj.put("subject", subject.take(1000))
        // FEEDBACK maps to "1", and every other type maps to "0".
        infoObj.put("type", if (type == FeedbackType.FEEDBACK) "1" else "0")
        infoObj.put("source", "2")
        infoObj.put("happendat", System.currentTimeMillis())

        // replyToAddress is the unchanged replyTo, which already passed the pattern check above.
        return module.getFeedbackManagerInstance().sendFeedbackInstantlyWithoutRetry(
            infoObj.toString(),
            userInfo?.first,
            userInfo?.second,
            replyToAddress,
            logsData,
            diagnosticsData,
            fileList
        )
    }
}
