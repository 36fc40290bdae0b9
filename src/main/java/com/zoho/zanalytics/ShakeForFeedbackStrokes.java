/*
 * Ties shake feedback to the activity lifecycle. The shake detector is registered with the
 * accelerometer on start and resume while the "shake_to_feedback_new" flag is on, and unregistered
 * on pause. The screenshot observers follow resume and pause while the bug observer is enabled,
 * and any open feedback dialog is dismissed on stop.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.hardware.SensorManager;

import com.zoho.jcoreengine.Valves;

class ShakeForFeedbackStrokes implements Valves {
    @Override
    public void started(Activity activity) {
        // A null detector means shake detection was never set up, so nothing is registered.
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null) {
            if (PrefWrapper.getData("shake_to_feedback_new")) {
                Singleton.shakeForFeedbackEngine.mSensorManager.registerListener(Singleton.shakeForFeedbackEngine.mShakeDetector, Singleton.shakeForFeedbackEngine.mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void resumed(Activity activity) {
        if (Singleton.shakeForFeedbackEngine.mShakeDetector != null) {
            if (PrefWrapper.getData("shake_to_feedback_new"))
                Singleton.shakeForFeedbackEngine.mSensorManager.registerListener(Singleton.shakeForFeedbackEngine.mShakeDetector, Singleton.shakeForFeedbackEngine.mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Observers restart only while the bug observer flag is still on.
        if (Singleton.shakeForFeedbackEngine.isBugObserverEnabled()) {
            Singleton.shakeForFeedbackEngine.startWatching();
        }
    }

    @Override
    public void paused(Activity activity) {
        // Any exception here is swallowed, so pausing an activity never fails because of this
        // cleanup.
        try {
            if (Singleton.shakeForFeedbackEngine.mSensorManager != null) {
                Singleton.shakeForFeedbackEngine.mSensorManager.unregisterListener(Singleton.shakeForFeedbackEngine.mShakeDetector);
            }
            if (Singleton.shakeForFeedbackEngine.isBugObserverEnabled()) {
                Singleton.shakeForFeedbackEngine.stopWatching();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void stopped(Activity activity) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }
}
