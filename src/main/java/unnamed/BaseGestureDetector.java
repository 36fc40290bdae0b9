/*
 * Base for touch gesture detectors registered with a shared AndroidGesturesManager. It holds the
 * context, window manager and last motion events, and canExecute decides whether a gesture type
 * may proceed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.maplibre.android.gestures.AndroidGesturesManager;

import java.util.ArrayList;
import java.util.Set;

public abstract class BaseGestureDetector {
    public final Context context;
    public final WindowManager windowManager;
    public final AndroidGesturesManager gestureManager;
    public Object activeHandler;
    public MotionEvent previousEvent;
    public MotionEvent downEvent;
    public long lastEventTime;
    public boolean enabled = true;

    public abstract boolean onTouchEvent(MotionEvent event);

    public BaseGestureDetector(Context context, AndroidGesturesManager gestureManager) {
        this.context = context;
        // "window" is the WINDOW_SERVICE name, so the cast to WindowManager holds.
        this.windowManager = (WindowManager) context.getSystemService("window");
        this.gestureManager = gestureManager;
    }

    // Blocked while a detector handling a mutually exclusive gesture type is tracking.
    public boolean canExecute(int gestureType) {
        // A detector with no active handler, or one that is disabled, never executes, whatever the
        // exclusion sets hold.
        if (activeHandler == null || !enabled) {
            return false;
        }

        // Each exclusion set containing gestureType is checked, and so is every type in it,
        // including gestureType itself. Example: with sets [{1, 2}], canExecute(1) is false when
        // any VelocityGestureDetector is tracking and has 2 or 1 in activePointers. Detectors of
        // other classes are never consulted.
        for (Set<Integer> exclusives : (ArrayList<Set<Integer>>) this.gestureManager.mutuallyExclusiveGestures) {
            if (exclusives.contains(gestureType)) {
                for (int exclusiveType : exclusives) {
                    for (BaseGestureDetector gd : (ArrayList<BaseGestureDetector>) this.gestureManager.detectors) {
                        if (gd instanceof VelocityGestureDetector) {
                            VelocityGestureDetector vgd = (VelocityGestureDetector) gd;
                            if (vgd.activePointers.contains(exclusiveType) && vgd.isTracking) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
