/*
 * Listens to accelerometer readings and turns a burst of strong movements into a feedback prompt
 * over the current screen. Each reading is reduced to a total force in units of gravity, and
 * readings above a threshold count as shakes if they are spaced apart in time. When enough shakes
 * pile up, a screenshot is saved and a dialog offers feedback or a bug report. The two fields
 * carry the shake state between sensor callbacks, and the shared FeedbackHelper.isDebugMode flag
 * keeps a second dialog from opening while it is set.
 */
package com.zoho.apptics.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

import java.io.File;

import unnamed.ActivityActionListener;
import unnamed.ActivityFileActionListener;
import unnamed.ApiCalls;
import unnamed.DialogBuilder;
import unnamed.DialogCancelAction;
import unnamed.DialogDismissAction;
import unnamed.ResultFailure;
import unnamed.ResultHelper;
import unnamed.SimpleActionListener;
import unnamed.ThemedContextWrapper;
import unnamed.ThrowableUtils;
import unnamed.UnitValue;

public final class ShakeDetector implements SensorEventListener {
    /**
     * Time in milliseconds of the last shake that was counted. It starts at 0, so the first strong
     * reading always clears both time gates.
     */
    public long lastShakeTimeMillis;
    /**
     * Number of counted shakes in the current burst. It goes back to 0 after a long pause or once
     * the prompt is triggered.
     */
    public int shakeCount;

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        if (event != null) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // acceleration per axis in units of standard gravity
            float gX = x / 9.80665f;
            float gY = y / 9.80665f;
            float gZ = z / 9.80665f;
            // Length of the acceleration vector in g. For example, a phone lying flat reads about
            // (0, 0, 9.81), which gives roughly 1.0.
            float gForce = (float) Math.sqrt(gZ * gZ + (gY * gY + gX * gX));
            FeedbackHelper feedbackHelper = FeedbackHelper.INSTANCE;
            // FeedbackHelper.imageScale serves as the force threshold. Readings at or below it are
            // ignored.
            if (gForce > FeedbackHelper.imageScale) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastShake = this.lastShakeTimeMillis;
                // Readings within 500 ms of the last counted shake are dropped, so one physical
                // jolt is not counted twice. A gap of more than 2000 ms starts a new burst. For
                // example, shakes at 0, 600 and 1300 ms count 1, 2 and 3; a reading at 1500 ms is
                // ignored; and one at 4000 ms resets the count to 1.
                if (lastShake + 500L <= currentTimeMillis) {
                    if (lastShake + 2000L < currentTimeMillis) {
                        this.shakeCount = 0;
                    }
                    this.lastShakeTimeMillis = currentTimeMillis;
                    int i = this.shakeCount + 1;
                    this.shakeCount = i;
                    // FeedbackHelper.maxRetries is the number of shakes needed. The count is
                    // cleared before the prompt so that the next burst starts from zero.
                    if (i >= FeedbackHelper.maxRetries) {
                        this.shakeCount = 0;
                        AppticsFeedbackModuleImpl feedbackModule = FeedbackHelper.feedbackModule;
                        // The prompt goes ahead only while this preference is true, and a missing
                        // key counts as true.
                        if (feedbackModule.getPreferences().getBoolean("dontShowShakePopUp", true)) {
                            Activity currentActivity = feedbackModule.getCurrentActivity();
                            // No prompt appears over the library's own feedback, diagnostics or
                            // annotation screens, or while isDebugMode is set.
                            if (currentActivity != null && !(currentActivity instanceof IZAFeedbackActivity)
                                    && !(currentActivity instanceof IZAFeedbackDiagnosticsActivity)
                                    && !(currentActivity instanceof IZAImageAnnotationActivity)
                                    && !FeedbackHelper.isDebugMode) {
                                Object result;
                                try {
                                    // If no screenshot can be made, the method returns with no
                                    // dialog and nothing is logged.
                                    File file = FeedbackHelper.createScreenshotFile(currentActivity);
                                    if (file == null) {
                                        return;
                                    }
                                    ContextWrapper wrapper = new ThemedContextWrapper(currentActivity);
                                    DialogBuilder builder = new DialogBuilder(currentActivity, 0);
                                    builder.setTitle(wrapper.getResources().getString(R.string.apptics_shake_alert_title));
                                    builder.setPositiveButton(wrapper.getResources()
                                            .getString(R.string.apptics_feedback_navbar_title_feedback),
                                            new ActivityActionListener(currentActivity, 2));
                                    builder.setNegativeButton(wrapper.getResources()
                                            .getString(R.string.apptics_shake_alert_dont_show_again),
                                            new SimpleActionListener(6));
                                    // bug report option only when the screen is not marked secure
                                    if ((currentActivity.getWindow().getAttributes().flags & 0x2000) != 8192) {
                                        // 0x2000 equals 8192, so the test passes exactly when that
                                        // flag bit is clear.
                                        builder.setNeutralButton(wrapper.getResources()
                                                .getString(R.string.apptics_feedback_navbar_title_reportbug),
                                                new ActivityFileActionListener(2, currentActivity, file));
                                    }
                                    Dialog dialog = builder.create();
                                    dialog.setOnDismissListener(new DialogDismissAction(0));
                                    dialog.setOnCancelListener(new DialogCancelAction(1));
                                    dialog.show();
                                    // Set only after show() succeeds, which blocks further dialogs
                                    // from later bursts while it stays true.
                                    FeedbackHelper.isDebugMode = true;
                                    result = UnitValue.INSTANCE;
                                } catch (Throwable e) {
                                    result = new ResultFailure(e);
                                }
                                // A non-null value here means the try block failed. Its stack
                                // trace is logged only when shouldShowLogs allows it.
                                Throwable error = ResultHelper.exceptionOrNull(result);
                                if (error != null) {
                                    String message = "AppticsFeedback: \n".concat(ThrowableUtils.stackTraceToString(error));
                                    if (ApiCalls.shouldShowLogs()) {
                                        Log.e("Apptics Debug", message, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
