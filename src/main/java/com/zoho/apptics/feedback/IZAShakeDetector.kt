package com.zoho.apptics.feedback

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity
import com.zoho.apptics.feedback.ui.AppticsFeedbackDiagnosticsActivity
import java.io.File
import kotlin.math.sqrt

class IZAShakeDetector : SensorEventListener {
    private var shakeCount: Int = 0 // shake count.
    private var lastShakeDetectedTime: Long = 0L // time of last detected shake event.
    /**
     * Hits closer together than this are ignored, so one physical shake producing several samples
     * over the threshold counts once.
     */
    private val SHAKE_SLOP_TIME_MS: Int = 500          // Minimum length of time between shake events.
    /**
     * If the previous counted hit is older than this, counting restarts from zero before the new
     * hit is added.
     */
    private val SHAKE_COUNT_RESET_TIME_MS: Int = 2000  // Time to reset shake count.

    /**
     * Handle accelerometer sensor event.
     *
     * @param event The sensor event.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            val x = event.values.get(0)
            val y = event.values.get(1)
            val z = event.values.get(2)
            // Dividing by standard gravity gives the force in g, so a phone lying still reads
            // about 1.0 regardless of orientation.
            val gX: Float = x / SensorManager.GRAVITY_EARTH
            val gY: Float = y / SensorManager.GRAVITY_EARTH
            val gZ: Float = z / SensorManager.GRAVITY_EARTH
            // Magnitude of the whole vector; for example values (0, 0, 19.6) give about 2.0 g.
            val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()
            if (gForce > AppticsFeedback.shakeThreshold) {
                val currentTime = getCurrentTime()
                // E.g. with hits at 0 ms and 300 ms, the second is dropped; at 600 ms it counts.
                if (lastShakeDetectedTime + SHAKE_SLOP_TIME_MS <= currentTime) {
                    if ((lastShakeDetectedTime + SHAKE_COUNT_RESET_TIME_MS < currentTime)) {
                        shakeCount = 0
                    }
                    lastShakeDetectedTime = currentTime
                    // The counter resets after firing, so another shake sequence of the required
                    // length is needed to trigger again.
                    if(++shakeCount >= AppticsFeedback.shakeCount) {
                        shakeCount = 0
                        // Detection keeps counting even when the feature is disabled; only the
                        // dialog or callback is suppressed.
                        if (AppticsFeedback.isShakeForFeedbackEnabled) {
                            onShake()
                        }
                    }
                }
            }
        }
    }

    /**
     * Initiate the shake event.
     */
    private val feedbackScreens = setOf(
        AppticsFeedbackActivity::class.java.name,
        AppticsFeedbackDiagnosticsActivity::class.java.name,
        "com.zoho.apptics.feedback.ui.AppticsImageAnnotationActivity"
    )

    private fun onShake() {
        // Nothing happens when no current activity is known.
        AppticsFeedback.activity?.let {
            // Do not proceed further when shake dialog is visible or when we are on the feedback page or if the context is null.
            // The annotation screen is named, not referenced, so the detector builds without it.
            if (it.javaClass.name in feedbackScreens || AppticsFeedback.isShakeDialogVisible) return
            // A host-supplied callback replaces the built-in dialog entirely.
            if(AppticsFeedback.onShakeCallback != null) {
                AppticsFeedback.onShakeCallback?.invoke(it)
            } else {
                // Another try-catch-block for internal stuff.
                runCatching {
                    val bitmapUri : File? = AppticsFeedback.shakeDetectionCallBack?.invoke()
                    // Returns from onShake without a dialog when neither the callback nor a
                    // screenshot supplies a file.
                    val screenShot = bitmapUri ?: AppticsFeedback.takeScreenshot(it) ?: return

                    // Strings come from the locale-wrapped context, while the dialog itself is
                    // built on the activity so it can attach to that window.
                    val context = LocaleContextWrapper.wrap(it)

                    // The builder uses the host popup theme from AppticsModule.
                    val alertDialog = AlertDialog.Builder(it, AppticsModule.popupThemeRes)
                    alertDialog.setTitle(context.resources.getString(R.string.apptics_shake_alert_title))
                    alertDialog.setPositiveButton(context.resources.getString(R.string.apptics_feedback_navbar_title_feedback)) { dialog, which ->
                        AppticsFeedback.openFeedback(
                            it, "1")
                    }
                    // Disabling here stops later shakes from showing the dialog until the flag is
                    // set true again.
                    alertDialog.setNeutralButton(context.resources.getString(R.string.apptics_shake_alert_dont_show_again)) { dialog, which ->
                        AppticsFeedback.isShakeForFeedbackEnabled = false
                        AppticsFeedback.shakeDialogDontShowAgainCallback?.invoke()
                    }
                    // A condition to check if the window associated with the current activity is secure or not.
                    if((it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE) {
                        // (negativeButton) When FLAG_SECURE is present and overrideSecureWindowFlagForReportBug is true, add the reportBug button.
                        if(AppticsFeedback.overrideSecureWindowFlagForReportBug) {
                            alertDialog.setNegativeButton(context.resources.getString(R.string.apptics_feedback_navbar_title_reportbug)) { dialog, which ->
                                AppticsFeedback.openBugReporter(it, Uri.fromFile(screenShot), "ZohoAppticsReportBug.png")
                            }
                        }
                    } else {
                        // (negativeButton) When FLAG_SECURE is not present, always add the reportBug button.
                        alertDialog.setNegativeButton(context.resources.getString(R.string.apptics_feedback_navbar_title_reportbug)) { dialog, which ->
                            AppticsFeedback.openBugReporter(it, Uri.fromFile(screenShot), "ZohoAppticsReportBug.png")
                        }
                    }
                    // Dismiss and cancel listeners both reset the visibility flag so every way of
                    // closing allows a later shake to reopen it.
                    val alertDialogInstance = alertDialog.create()
                    alertDialogInstance.setOnDismissListener {
                        // Allows the shake dialog to be reopened.
                        AppticsFeedback.isShakeDialogVisible = false
                    }
                    alertDialogInstance.setOnCancelListener {
                        // Allows the shake dialog to be reopened.
                        AppticsFeedback.isShakeDialogVisible = false
                    }
                    // The flag is set only after show succeeds; if show throws, runCatching logs
                    // it and the flag stays unchanged.
                    alertDialogInstance.show()

                    // To prevent showing shake dialog simultaneously.
                    AppticsFeedback.isShakeDialogVisible = true
                }.onFailure { exception ->
                    DebugLogger.error("AppticsFeedback: \n${exception.stackTraceToString()}")
                }
            }
        }
    }

    /**
     * Called when the accuracy of shake sensor changes.
     *
     * @param sensor The sensor
     * @param accuracy The new accuracy of the sensor
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
