/*
 * Holds a context and a feedback configuration, both required to be non-null, plus a SensorManager
 * field that starts unset.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;

public final class ShakeFeedbackHandler {
    public final Context context;
    public final com.zoho.apptics.feedback.c feedbackConfig;
    public SensorManager sensorManager;

    public ShakeFeedbackHandler(final Context context, final com.zoho.apptics.feedback.c feedbackConfig) {
        // Throws NullPointerException for a null argument before any field is assigned.
        context.getClass();
        feedbackConfig.getClass();
        this.context = context;
        this.feedbackConfig = feedbackConfig;
    }
}
