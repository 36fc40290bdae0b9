/*
 * Turns shake detection on and off as activity lifecycle events arrive. The event with ordinal 0
 * registers the handler's shake listener on the default accelerometer, the event with ordinal 1
 * unregisters it, and both then notify FeedbackHooks. All other events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.hardware.SensorManager;

import java.util.LinkedHashSet;

public final class ShakeDetectorLifecycle implements ActivityLifecycleListener {

    public final ShakeFeedbackHandler shakeState;

    public ShakeDetectorLifecycle(ShakeFeedbackHandler shakeState){
        shakeState.getClass();
        this.shakeState = shakeState;
    }

    @Override
    public final void onActivityEvent(LifecycleEvent callbackType, Activity activity) {
        callbackType.getClass();
        activity.getClass();
        ShakeFeedbackHandler shakeState = this.shakeState;
        switch (callbackType.ordinal()) {
            case 0: {
                com.zoho.apptics.feedback.a feedback = com.zoho.apptics.feedback.a.a;
                // Registers only when the dontShowShakePopUp flag reads true, which is also the
                // default when the flag is absent.
                if (com.zoho.apptics.feedback.a.b.y().getBoolean("dontShowShakePopUp", true)) {
                    // The sensor manager is fetched from the context once and cached on the
                    // handler for later events.
                    if (shakeState.sensorManager == null) {
                        Object systemService = shakeState.context.getSystemService("sensor");
                        systemService.getClass();
                        shakeState.sensorManager = (SensorManager) systemService;
                    }
                    SensorManager sensorManager = shakeState.sensorManager;
                    // Sensor type 1 is the accelerometer and rate 3 is the normal sensor delay.
                    sensorManager.registerListener(shakeState.shakeListener, sensorManager.getDefaultSensor(1), 3);
                    LinkedHashSet callbacks = ShakeCallbacks.callbacks;
                    FeedbackHooks.onShakeStateChanged();
                }
                break;
            }
            case 1: {
                // A missing manager means registration never ran, so only the hook is called.
                SensorManager sensorManager = shakeState.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(shakeState.shakeListener);
                }
                LinkedHashSet callbacks = ShakeCallbacks.callbacks;
                FeedbackHooks.onShakeStateChanged();
                return;
            }
            default:
                break;
        }
    }
}
