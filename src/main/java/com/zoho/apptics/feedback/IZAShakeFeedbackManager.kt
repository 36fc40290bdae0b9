/*
 * Attaches the shake detector to the device accelerometer. Registration does nothing while
 * shake-for-feedback is disabled. Unregistering detaches the detector, and does nothing if
 * registration never fetched the sensor manager.
 */
package com.zoho.apptics.feedback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.zoho.apptics.DebugLogger

internal class IZAShakeFeedbackManager(private val context: Context, private val shakeDetector: IZAShakeDetector) {
    private var sensorManager: SensorManager? = null

    /**
     * Register sensor manager.
     */
    fun registerListener() {
        if (AppticsFeedback.isShakeForFeedbackEnabled) {
            if(sensorManager == null) {
                // The sensor manager is fetched once and cached, so later register and unregister
                // calls use the same manager.
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            sensorManager!!.registerListener(shakeDetector, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
            DebugLogger.debug("AppticsFeedback - Registered SensorManager.")
        }
    }

    /**
     * Unregister sensor manager.
     */
    fun unregisterListener() {
        sensorManager?.unregisterListener(shakeDetector)
        DebugLogger.debug("AppticsFeedback - Unregistered SensorManager.")
    }
}
