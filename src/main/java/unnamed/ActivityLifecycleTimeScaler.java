/*
 * Scales a shared TimeScaler's duration by a configured factor and undoes the scaling on the next
 * activity start. applyScale multiplies the scaler's base duration by timeScale and registers this
 * object for lifecycle callbacks. onActivityStarted then calls restoreScale, which unregisters
 * this object and sets the duration back to the base. The owner is reached through the holder's
 * weak reference on each call, and a cleared reference makes the holder release instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleTimeScaler implements Application.ActivityLifecycleCallbacks {
    public final TimeScaleHolder holder;
    /**
     * Read once from the owner's options under DURATION_SCALE, and 1.0 when unset. At exactly 1.0
     * both applyScale and restoreScale do nothing.
     */
    public final double timeScale;

    public ActivityLifecycleTimeScaler(TimeScaleHolder holder, ScaleOwner owner) {
        this.holder = holder;
        SettingKey transitionScale = SettingKeys.TRANSITION_SCALE;
        Object value = owner.options.defaults.extras.data.get(SettingKeys.DURATION_SCALE);
        if (value == null) {
            value = 1.0D;
        }

        // The stored value must be a Number. For example, a stored Float 0.5f becomes 0.5 here.
        this.timeScale = ((Number) value).doubleValue();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // This is the only callback that does any work, so the scaled duration lasts until any
        // activity starts.
        restoreScale(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    public final void restoreScale(Context context) {
        if (this.timeScale != 1.0D) {
            // Callbacks are registered on the Application, so this cast throws unless the
            // context's application context is an Application.
            Application app = (Application) context.getApplicationContext();
            app.unregisterActivityLifecycleCallbacks(this);
            ScaleOwner owner = (ScaleOwner) ((WeakReference) holder.ownerRef).get();
            if (owner == null) {
                holder.release();
                return;
            }

            TimeScaler scaler = owner.getScaler();
            if (scaler == null) {
                return;
            }

            long duration;
            // The base duration is read under the scaler's lock and then applied outside it.
            synchronized (scaler.lock) {
                duration = scaler.timing.baseDuration;
            }
            scaler.applyDuration(duration);
        }

    }

    public final void applyScale(Context context) {
        if (this.timeScale != 1.0D) {
            Application app = (Application) context.getApplicationContext();
            app.registerActivityLifecycleCallbacks(this);
            ScaleOwner owner = (ScaleOwner) ((WeakReference) holder.ownerRef).get();
            if (owner == null) {
                holder.release();
                return;
            }

            TimeScaler scaler = owner.getScaler();
            if (scaler == null) {
                return;
            }

            long duration;
            synchronized (scaler.lock) {
                duration = scaler.timing.baseDuration;
            }
            // Example: a base duration of 400 with timeScale 0.5 gives 200. The long cast
            // truncates any fraction toward zero.
            scaler.applyDuration((long) ((double) duration * this.timeScale));
        }

    }

}
