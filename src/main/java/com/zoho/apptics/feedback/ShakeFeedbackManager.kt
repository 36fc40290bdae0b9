/*
 * Attaches a ShakeDetector to the device accelerometer and detaches it. registerListener does
 * nothing while shake-for-feedback is disabled; otherwise it fetches the SensorManager once, keeps
 * it, and registers at normal delay. unregisterListener detaches the detector and does nothing if
 * the manager was never fetched.
 */
package com.zoho.apptics.feedback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.zoho.apptics.DebugLogger

internal class ShakeFeedbackManager(
    private val context: Context,
    private val shakeDetector: ShakeDetector,
) {

    private var sensorManager: SensorManager? = null

    fun registerListener() {
        if (!AppticsFeedback.isShakeForFeedbackEnabled) return
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        sensorManager?.registerListener(
            shakeDetector,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL,
        )
        DebugLogger.debug("AppticsFeedback - Registered SensorManager.")
    }

    fun unregisterListener() {
        sensorManager?.unregisterListener(shakeDetector)
        DebugLogger.debug("AppticsFeedback - Unregistered SensorManager.")
    }
}
