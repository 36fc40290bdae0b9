/*
 * Applies a computed progress value to a view at each time step: a MotionLayout gets setProgress
 * directly, other views get a setProgress(float) method found by reflection. The result is the
 * inherited continueAnimation flag.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewProgressHandler extends BaseTouchHandler {
    public boolean methodMissing;

    @Override
    public final boolean setProperty(float position, long time, CustomVariableStore cache, View view) {
        Method method;
        if (!(view instanceof MotionLayout)) {
            // Once any view lacks setProgress, methodMissing stays true for this handler, so later
            // non-MotionLayout calls return false without retrying the lookup.
            if (this.methodMissing) {
                return false;
            }
            method = null;
            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.methodMissing = true;
            }
            if (method != null) {
                try {
                    method.invoke(view, Float.valueOf(computeValue(position, time, cache, view)));
                } catch (IllegalAccessException e) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                } catch (InvocationTargetException e2) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e2);
                }
            }
        } else {
            ((MotionLayout) view).setProgress(computeValue(position, time, cache, view));
        }
        return this.continueAnimation;
    }
}
