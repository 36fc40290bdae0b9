/*
 * Counts strong accelerometer readings. Once four arrive within 1.5 seconds of the first, it hands
 * the listener's activity and its isCurrentComponent flag to the UIProjectHelper implementation
 * from ZCBaseDelegate, then starts counting again. Nothing happens while shakeListener is null.
 */
package com.zoho.creator.ui.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

public class ShakeDetector implements SensorEventListener {
    public int shakeCount = 0;

    public long lastShakeTime = 0L;
    public OnShakeListener shakeListener;

    public interface OnShakeListener {
        /** The screen listening for shakes. */
        ZCBaseActivity getActivity();

        /** Whether that screen already shows the feedback form, so a shake only says so. */
        boolean isCurrentComponent();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.shakeListener != null) {
            float[] values = event.values;
            Float x = Float.valueOf(values[0]);
            Float y = Float.valueOf(values[1]);
            Float z = Float.valueOf(values[2]);
            // acceleration in units of standard gravity
            float gX = x.floatValue() / 9.80665F;
            float gY = y.floatValue() / 9.80665F;
            float gZ = z.floatValue() / 9.80665F;
            // Magnitude of the acceleration in g. Readings at or below 3.1 g are ignored, so
            // gravity alone, about 1 g at rest, never counts.
            if ((float) Math.sqrt(gX * gX + gY * gY + gZ * gZ) > 3.1F) {
                long now = System.currentTimeMillis();
                // A run expires 1500 ms after its first shake. With lastShakeTime 0, a reading at
                // 1400 ms keeps counting, but one at 1600 ms restarts the count at one.
                if (this.lastShakeTime + 500L + 1000L < now) {
                    this.shakeCount = 0;
                }
                this.shakeCount += 1;
                if (this.shakeCount >= 4) {
                    OnShakeListener shakeCallback = this.shakeListener;
                    UIProjectHelper projectHelper = (UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class);
                    ZCBaseActivity activity = shakeCallback.getActivity();
                    projectHelper.setComponentVisible(activity, shakeCallback.isCurrentComponent());
                    this.shakeCount = 0;
                }
                // Only the first shake of a run stamps the time, so the window is measured from
                // the start of the run rather than sliding.
                if (this.shakeCount == 1) {
                    this.lastShakeTime = now;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
