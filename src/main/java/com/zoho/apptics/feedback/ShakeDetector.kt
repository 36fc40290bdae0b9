/*
 * Turns accelerometer readings into a shake gesture and then offers feedback. Each reading is
 * converted to g and, above AppticsFeedback.shakeThreshold, counts as one shake unless it comes
 * within 500 ms of the last counted one. The count restarts after more than 2 s without a counted
 * shake. When it reaches AppticsFeedback.shakeCount and shaking is enabled, onShake either hands
 * the current activity to the app's callback or shows a dialog with feedback, stop-showing and, on
 * non-secure windows, bug-report choices. Timing state lives in this instance, while dialog
 * visibility is kept in AppticsFeedback.
 */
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

import kotlin.math.sqrt

internal class ShakeDetector : SensorEventListener {

    private val SHAKE_COUNT_RESET_TIME_MS = 2000
    private val SHAKE_SLOP_TIME_MS = 500
    private var lastShakeDetectedTime: Long = 0
    private var shakeCount = 0

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            var x = event.values[0]
            var y = event.values[1]
            var z = event.values[2]
            x /= SensorManager.GRAVITY_EARTH
            y /= SensorManager.GRAVITY_EARTH
            z /= SensorManager.GRAVITY_EARTH
            // Magnitude in g includes gravity: a device lying still reads about (0, 0, 9.81),
            // which gives 1.0, so the threshold must sit above 1 to mean movement.
            val gForce = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
            if (gForce > AppticsFeedback.shakeThreshold) {
                val now = getCurrentTime()

                // ignore shake events too close to each other (500ms)
                if (lastShakeDetectedTime + SHAKE_SLOP_TIME_MS > now) {
                    return
                }

                // reset the shake count after 2 seconds of no shakes
                if (lastShakeDetectedTime + SHAKE_COUNT_RESET_TIME_MS < now) {
                    shakeCount = 0
                }

                lastShakeDetectedTime = now
                // Example: shakes counted at 0, 600 and 1300 ms reach a count of 3, since each is
                // at least 500 ms after the previous and within 2000 ms; a reading at 3500 ms is
                // 2200 ms later, so the count restarts at 1.
                shakeCount++
                if (shakeCount >= AppticsFeedback.shakeCount) {
                    // The count is cleared even when shaking is disabled, so every trigger needs a
                    // full fresh sequence of shakes.
                    shakeCount = 0
                    if (AppticsFeedback.isShakeForFeedbackEnabled) {
                        onShake()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * The older (IZA) feedback screens, named rather than referenced: no prompt over them either.
     */
    private val izaFeedbackScreens = setOf(
        "com.zoho.apptics.feedback.ui.IZAFeedbackActivity",
        "com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity",
        "com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity"
    )

    private fun onShake() {
        val activity = AppticsFeedback.activity ?: return
        // No prompt appears over the feedback screens themselves, whether they are matched by type
        // or by class name.
        if (activity !is AppticsFeedbackActivity && activity !is AppticsFeedbackDiagnosticsActivity &&
            activity.javaClass.name !in izaFeedbackScreens) {
            // This stops a second dialog from stacking on one that is already open.
            if (AppticsFeedback.isShakeDialogVisible) return
            // A registered callback replaces the built-in dialog entirely, and no screenshot is
            // taken.
            if (AppticsFeedback.onShakeCallback != null) {
                AppticsFeedback.onShakeCallback?.invoke(activity)
                return
            }
            try {
                // The screenshot is taken before the dialog exists, so it shows the screen without
                // the dialog; a null result quietly cancels the prompt.
                val screenshot = AppticsFeedback.takeScreenshot(activity) ?: return
                // Text comes from the locale-wrapped context, while the builder uses the activity
                // itself with the module's popup theme.
                val context = LocaleContextWrapper.wrap(activity)
                val alertDialogBuilder =
                    AlertDialog.Builder(activity, AppticsModule.popupThemeRes).apply {
                        setTitle(context.resources.getString(R.string.apptics_shake_alert_title))
                        setPositiveButton(
                            context.resources.getString(R.string.apptics_feedback_navbar_title_feedback),
                        ) { _, _ ->
                            AppticsFeedback.openFeedback(
                                activity,
                                "1"
                            )
                        }
                        setNeutralButton(
                            context.resources.getString(R.string.apptics_shake_alert_dont_show_again),
                        ) { _, _ ->
                            AppticsFeedback.isShakeForFeedbackEnabled = false
                            AppticsFeedback.shakeDialogDontShowAgainCallback?.invoke()
                        }
                        // The bug-report choice, which attaches the screenshot, is offered only
                        // when the window does not have FLAG_SECURE set.
                        if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != WindowManager.LayoutParams.FLAG_SECURE) {
                            setNegativeButton(
                                context.resources.getString(R.string.apptics_feedback_navbar_title_reportbug),
                            ) { _, _ ->
                                val screenshotUri = Uri.fromFile(screenshot)
                                AppticsFeedback.openBugReporter(
                                    activity,
                                    screenshotUri,
                                    "ZohoAppticsReportBug.png"
                                )
                            }
                        }
                    }
                with(alertDialogBuilder.create()) {
                    setOnDismissListener {
                        AppticsFeedback.isShakeDialogVisible = false
                    }
                    setOnCancelListener {
                        AppticsFeedback.isShakeDialogVisible = false
                    }
                    show()
                    // The flag is set after show and cleared by either the dismiss or the cancel
                    // listener.
                    AppticsFeedback.isShakeDialogVisible = true
                }
            } catch (e: Throwable) {
                // Any failure while building or showing the dialog is logged here, so it never
                // reaches the sensor callback.
                DebugLogger.error("AppticsFeedback: \n".plus(e.stackTraceToString()))
            }
        }
    }
}
