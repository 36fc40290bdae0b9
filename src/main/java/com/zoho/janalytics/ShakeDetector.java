/*
 * Each accelerometer event becomes a force in g: each axis is divided by Earth's gravity and the
 * vector's length taken. Strong readings within 500 ms of the last counted one are ignored, and a
 * gap over 3000 ms starts the count again. The thresholds are static, so changing them affects
 * every detector.
 */
package com.zoho.janalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts shakes from accelerometer events and calls the listener once shakeCount shakes, each
 * stronger than thresholdForShake (in g), follow each other closely.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    static float thresholdForShake = 2.7f;
    static int shakeCount = 2;

    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener listener;
    private long shakeTimestamp;
    private int count;

    void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without a listener, events are dropped and no count is kept.
        if (listener == null) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // For example, a device at rest reads about 1 g; 3 g on one axis passes the 2.7 threshold.
        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > thresholdForShake) {
            long now = System.currentTimeMillis();
            // One physical shake gives many strong readings in a row; this window counts them as
            // one.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                count = 0;
            }
            shakeTimestamp = now;
            count++;
            if (count >= shakeCount) {
                // The count restarts after firing, so each onShake needs shakeCount new shakes.
                count = 0;
                listener.onShake();
            }
        }
    }
}
