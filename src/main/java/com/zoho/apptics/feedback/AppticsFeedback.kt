package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Patterns
import android.widget.Toast

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.feedback.FeedbackSyncFailure
import com.zoho.apptics.core.feedback.FeedbackSyncStatus
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Apptics provides in-app feedback solution to send feedback.
 */
object AppticsFeedback {

    internal var isShakeDialogVisible = false

    /**
     * shakeThreshold and shakeCount tune shake detection; they are read outside this object.
     */
    internal val shakeThreshold = 1.5f
    internal val shakeCount = 3

    /**
     * This holds the row id of the last feedback stored by formatAndEnqueue, and stays -1 until
     * the first insert completes.
     */
    internal var feedbackRowId: Int = -1
    internal val FEEDBACK_ROW_ID = "feedbackRowId"
    internal val feedbackIcon = R.drawable.feedback_notification_icon

    /**
     * The 'allowOnlyValidEmailAddresses' property determines whether to allow only valid email addresses to be entered.
     *
     * When set to true, the Feedback window is only enabled for transmission if the user enters a valid email address.
     *
     * When set to false, the Feedback window is always enabled for transmission regardless of the email address content.
     *
     * Default: false
     */
    @JvmStatic
    var allowOnlyValidEmailAddresses = false

    /**
     * The 'isAnonymousOptionNeeded' property controls whether the 'Anonymous Feedback' checkbox should be displayed.
     *
     * When set to true, the checkbox is shown, allowing users to send feedback anonymously if they choose.
     *
     * When set to false, the checkbox is hidden, and feedback will be sent with the user's identity intact.
     *
     * Default: true
     */
    @JvmStatic
    var isAnonymousOptionNeeded = true

    /**
     * The 'isChooseAccountEnabled' property determines whether the 'Choose Account' menu should be displayed.
     *
     * When set to true, the menu is shown, allowing users to select an account for feedback.
     *
     * When set to false, the menu is hidden, and feedback will be sent with the currently logged-in user connected in IZA.LOGIN.
     *
     * Default: true
     */
    @JvmStatic
    var isChooseAccountEnabled = true

    /**
     * The 'overrideSecureWindowFlagForReportBug' property enables the override of the FLAG_SECURE flag in the Report Bug activity.
     *
     * When set to false, the FLAG_SECURE flag is enforced, preventing screenshots and screen recording.
     *
     * When set to true, the FLAG_SECURE flag is disabled, allowing users to capture screenshots for Report Bug.
     *
     * Default: false
     */
    @JvmStatic
    var overrideSecureWindowFlagForReportBug = false

    /**
     * The 'onFeedbackSent' function allows you to specify a callback function to be executed after the feedback has been sent.
     *
     * It receives a boolean value (true or false).
     *
     * Note: This property considers only successful transmissions and does not handle errors during the sending process.
     */
    @JvmStatic
    var onFeedbackSent: ((feedbackData: AppticsFeedbackInfo?, isSent: Boolean) -> Unit)? = null

    /**
     * The 'onExternalAppOpened' function allows you to specify a callback function to be executed when an attachment handler is opened when tapping attachments icon.
     *
     * It receives true when the handler is opened and false when its result comes back.
     */
    @JvmStatic
    var onExternalAppOpened: ((isOpened: Boolean) -> Unit)? = null

    /**
     * The 'shakeDialogDontShowAgainCallback' function allows you to specify a callback function to be executed when the 'Dont Show Again' checkbox in the popup is ticked.
     */
    @JvmStatic
    var shakeDialogDontShowAgainCallback: (() -> Unit)? = null

    /**
     * Callback invoked when a shake is detected.
     */
    var shakeDetectionCallBack: (() -> File?)? = { null }
        /**
         * Only this object can replace the shake callback; callers can read it but not assign it.
         */
        private set

    /**
     * The 'onShakeCallback' function allows you to specify a callback function to be executed when a shake is detected, in place of the built-in popup.
     *
     * It receives the activity in front.
     */
    @JvmStatic
    var onShakeCallback: ((activity: Activity) -> Unit)? = null

    private var feedbackModule: IZAFeedbackModule = AppticsFeedbackModuleImpl

    internal val isPresentShakeToFeedback = true

    /**
     * This getter and setter read and write the "dontShowShakePopUp" key, and the value defaults
     * to true when the key has never been written.
     */
    internal var isShakeForFeedbackEnabled: Boolean
        get() = feedbackPref.getBoolean("dontShowShakePopUp", true)
        set(value) {
            feedbackPref.edit().putBoolean("dontShowShakePopUp", value).apply()
            DebugLogger.debug("AppticsFeedback - Updated isShakeForFeedbackEnabled: $isShakeForFeedbackEnabled")
        }

    internal val isAnonymousAlertEnabled
        get() = feedbackPref.getBoolean("anonymousAlertPopup", true)

    internal val isAnonymousAlertByDefault
        get() = feedbackPref.getBoolean("anonymousAlertByDefault", false)

    internal val feedbackPref get() = feedbackModule.getFeedbackPreference()

    val activity get() = feedbackModule.getCurrentActivityInstance()

    val context get() = feedbackModule.getFeedbackContext()

    /**
     * The previous screen name is captured from the module's current activity, which may differ
     * from the activity that launches the feedback screen.
     */
    fun openFeedback(activity: Activity, source: String, defaultFeedbackMessage: String? = null) {
        val intent = Intent(activity, AppticsFeedbackActivity::class.java)
        intent.putExtra(
            "previousScreenName",
            feedbackModule.getCurrentActivityInstance()?.localClassName ?: ""
        )
        intent.putExtra(
            "orientation",
            feedbackModule.getDeviceMetaInfo().orientation.value.toString()
        )
        intent.putExtra("source", source)
        intent.putExtra("type", "1")
        if (defaultFeedbackMessage != null) {
            intent.putExtra("defaultFeedbackMessage", defaultFeedbackMessage)
        }
        activity.startActivity(intent)
        feedbackModule.getCurrentActivityInstance()
    }

    /**
     * By calling this function, you can disable shake for feedback functionality.
     */
    fun disableShakeForFeedback() {
        // isPresentShakeToFeedback is a constant true, so this branch always runs.
        if (isPresentShakeToFeedback) {
            isShakeForFeedbackEnabled = false
            // The persisted flag is cleared before the listener is removed, so the disabled state
            // outlives this process.
            AppticsFeedbackGraph.shakeFeedbackManager.unregisterListener()
        }
    }

    suspend fun sendFeedbackInstantlyWithoutRetries(type: AppticsFeedback.Type, feedbackMessage: String, includeLogs: Boolean, includeDiagnostics: Boolean, guestMailId: String?, forceAnonymous: Boolean, attachmentUris: java.util.ArrayList<Uri>?): FeedbackSyncStatus {
        // An invalid guest email fails immediately, before any logs are collected or any data is
        // sent. A null email skips this check.
        if (guestMailId != null) {
            if (!Patterns.EMAIL_ADDRESS.matcher(guestMailId).matches()) {
                DebugLogger.debug("AppticsFeedback - Invalid email patterns.")
                // A failure is returned here instead of an exception, so callers must check the
                // returned status.
                return FeedbackSyncFailure()
            }
        }
        val uris = arrayListOf<String>()
        if (attachmentUris != null) {
            attachmentUris.forEach { uris.add(it.toString()) }
        }
        val screenName = feedbackModule.getCurrentActivityInstance()?.javaClass?.canonicalName ?: ""
        // This block picks which identity goes with the feedback. A guest email or forced
        // anonymity always drops the user id and org id. Otherwise the current user is attached
        // only when the tracking state is one of the three "with PII" states.
        val userDetails = withContext(Dispatchers.IO) { feedbackUser(guestMailId, forceAnonymous) }

        // Each diagnostics entry goes on its own line, and header entries get a "------" suffix as
        // a section divider.
        var diagnosticsData: StringBuilder? = null
        if (includeDiagnostics) {
            diagnosticsData = StringBuilder()
            AppticsLogs.getDiagnosticsList().forEach {
                diagnosticsData.append(it.log)
                if (it.isHeader) {
                    diagnosticsData.append("------")
                }
                diagnosticsData.append("\n")
            }
        }

        var logsData: StringBuilder? = null
        if (includeLogs) {
            logsData = StringBuilder()
            AppticsLogs.getLogsList().forEach {
                logsData.append(it.log).append("\n")
            }
        }
        // logfilecount counts attachment blocks, not log lines. Logs and diagnostics add one each,
        // so the value is 0, 1 or 2. An included but empty list still counts, because only
        // non-null is tested.
        var logsFileCount = 0
        if (logsData != null) {
            logsFileCount++
        }
        if (diagnosticsData != null) {
            logsFileCount++
        }
        val feedback = JSONObject().apply {
            put("report", feedbackMessage)
            put("networkstatus", feedbackModule.getDeviceMetaInfo().networkStatus)
            put("networkbandwidth", 0)
            put("orientation", feedbackModule.getDeviceMetaInfo().orientation.value)
            put("battery", feedbackModule.getDeviceMetaInfo().batteryLevel)
            put("edge", feedbackModule.getDeviceMetaInfo().edgeStatus)
            put("ram", feedbackModule.getDeviceMetaInfo().totalRam)
            put("screenname", screenName)
            put("sessionstarttime", feedbackModule.getDeviceMetaInfo().sessionStartTime)
            put("attachmentcount", uris.size)
            put("logfilecount", logsFileCount)
            put("tag", "")
            // The server codes here are "1" for FEEDBACK and "0" for BUG, the same codes
            // openFeedback and openBugReporter pass as the "type" extra.
            put("type", if (type == Type.FEEDBACK) "1" else "0")
            // This is always reported as source "2", unlike the queued path, which takes the
            // source from its caller.
            put("source", "2")
            put("happendat", getCurrentTime())
        }

        // This path does not use WorkManager and makes a single attempt; a failure is returned to
        // the caller and is not queued for retry.
        return feedbackManager().sendFeedbackInstantlyWithoutRetry(
            feedInfo = feedback.toString(),
            userId = userDetails?.first,
            orgId = userDetails?.second,
            guestMam = guestMailId,
            logs = logsData,
            diagnostics = diagnosticsData,
            attachments = uris
        )
    }

    /**
     * The user (id, org id) a feedback goes with, or null when it goes without one.
     */
    internal fun feedbackUser(guestMailId: String?, forceAnonymous: Boolean): Pair<String?, String?>? =
        if (guestMailId != null) {
            null
        } else if (forceAnonymous) {
            DebugLogger.debug("AppticsFeedback - Forced anonymous mode was enabled, causing the user ID to become null.")
            null
        } else {
            val data = AppticsUser.currentUserWithOrgId
            if (data != null) {
                val trackingStatus = AppticsSettings.getTrackingStatus()
                if (trackingStatus == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII || trackingStatus == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII || trackingStatus == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII) {
                    data
                } else {
                    DebugLogger.debug("AppticsFeedback - Tracking state is Anonymous.")
                    null
                }
            } else {
                null
            }
        }

    internal fun takeScreenshot(activity: Activity): File? {
        return try {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            // The bitmap is sized from the display metrics, not from the view, so any area the
            // decor view does not cover stays transparent in the PNG.
            val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
            val screenView = activity.window.decorView.rootView
            screenView.draw(Canvas(bitmap))
            // A fixed file name means each call overwrites the previous screenshot in the cache
            // directory rather than accumulating files.
            val file = File(context.cacheDir, "ZohoAppticsReportBug.png")
            val fileOutputStream = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
            file
        } catch (throwable: Throwable) {
            DebugLogger.error("AppticsFeedback: \n${throwable.stackTraceToString()}")
            null
        }
    }

    internal fun openBugReporter(activity: Activity, imageUri: Uri, fileName: String) {
        // The annotation screen is named, not referenced, so this facade builds without it.
        val intent = Intent().setClassName(activity, "com.zoho.apptics.feedback.ui.AppticsImageAnnotationActivity")
        intent.data = imageUri
        // An attachment position of -1 tells the annotation screen that the image is a new
        // screenshot, not an existing attachment being edited.
        intent.putExtra("attachmentPosition", -1)
        intent.putExtra("fileName", fileName)
        intent.putExtra(
            "previousScreenName",
            feedbackModule.getCurrentActivityInstance()?.localClassName ?: ""
        )
        // This sends orientation, source and type as Ints, while openFeedback sends them as
        // Strings; the receiving activity must read each extra with the matching getter.
        intent.putExtra("orientation", feedbackModule.getDeviceMetaInfo().orientation.value)
        intent.putExtra("source", 1)
        intent.putExtra("type", 0)
        activity.startActivity(intent)
        DebugLogger.debug("AppticsFeedback - Open Bug Reporter.")
    }

    internal fun formatAndEnqueue(feedbackMessage: String, userId: String?, orgId: String?, guestMailId: String?, orientation: String, screenName: String, type: String, source: String, includeLogs: Boolean, includeDiagnostics: Boolean, attachmentsUri: ArrayList<Uri>, isFromOurUi: Boolean) {
        var diagnosticsData: StringBuilder? = null
        if (includeDiagnostics) {
            DebugLogger.debug("AppticsFeedback - Include Diagnostics was enabled.")
            diagnosticsData = StringBuilder()
            AppticsLogs.getDiagnosticsList().forEach {
                diagnosticsData.append(it.log)
                if (it.isHeader) {
                    diagnosticsData.append("------")
                }
                diagnosticsData.append("\n")
            }
        }

        var logsData: StringBuilder? = null
        if (includeLogs) {
            DebugLogger.debug("AppticsFeedback - Include Logs was enabled.")
            logsData = StringBuilder()
            AppticsLogs.getLogsList().forEach {
                logsData.append(it.log).append("\n")
            }
        }
        var logsFileCount = 0
        if (logsData != null) {
            logsFileCount++
        }
        if (diagnosticsData != null) {
            logsFileCount++
        }
        val feedback = JSONObject().apply {
            put("report", feedbackMessage)
            put("networkstatus", feedbackModule.getDeviceMetaInfo().networkStatus)
            put("networkbandwidth", 0)
            put("orientation",orientation)
            put("battery", feedbackModule.getDeviceMetaInfo().batteryLevel)
            put("edge", feedbackModule.getDeviceMetaInfo().edgeStatus)
            put("ram", feedbackModule.getDeviceMetaInfo().totalRam)
            put("screenname", screenName)
            put("sessionstarttime", feedbackModule.getDeviceMetaInfo().sessionStartTime)
            put("attachmentcount", attachmentsUri.size)
            put("logfilecount", logsFileCount)
            put("tag", "")
            put("type", type)
            put("source", source)
            put("happendat", getCurrentTime())
        }

        // The row id is only known after the insert finishes, so the work request is enqueued
        // inside this coroutine rather than by the caller. feedbackRowId is shared state, and two
        // overlapping calls can overwrite each other's value.
        CoroutineScope(Dispatchers.IO).launch {
            val rowId = feedbackManager().addFeedback(
                feedback.toString(),
                userId,
                orgId,
                guestMailId,
                logsData,
                diagnosticsData,
                ArrayList(attachmentsUri.map { it.toString() })
            )
            feedbackRowId = rowId
            DebugLogger.debug("AppticsFeedback - Feedback Row ID: $rowId")
            // The worker receives only the row id, so the feedback must already be stored before
            // work is enqueued; reversing these two steps would let the worker look up a row that
            // does not exist yet.
            addWork(rowId, isFromOurUi)
        }
    }

    fun feedbackManager() = feedbackModule.getFeedbackManagerInstance()

    fun addWork(feedbackRowId: Int, isFromOurUi: Boolean) {
        try {
            val feedbackData = Data.Builder().putInt(FEEDBACK_ROW_ID, feedbackRowId).build()
            val requestConstraints = Constraints.Builder().setRequiresBatteryNotLow(true).setRequiredNetworkType(
                NetworkType.CONNECTED).build()
            // The job waits until a network is connected and the battery is not low. Failed
            // attempts back off exponentially from 30 minutes, so the second retry waits about an
            // hour.
            val feedbackRequest = OneTimeWorkRequestBuilder<SendFeedbackWorker>().setInputData(feedbackData).setConstraints(requestConstraints).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context).enqueue(feedbackRequest)
            // The thank-you toast appears only when the request came from the library's own
            // screens; callers using their own UI get no toast.
            if (isFromOurUi) {
                showSuccessToast()
            }
            DebugLogger.debug("AppticsFeedback - Enqueue the WorkManager.")
        } catch (error: Error) {
            DebugLogger.error("AppticsFeedback:\n" + error.stackTraceToString())
            showWarningToast()
        } catch (exception: IllegalStateException) {
            DebugLogger.error("AppticsFeedback:\n" + exception.stackTraceToString())
            showWarningToast()
        }
    }

    private fun showWarningToast() {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, R.string.apptics_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSuccessToast() {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, R.string.apptics_thank_you, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Enum class denotes the report type
     */
    enum class Type {
        FEEDBACK, BUG
    }

}
