/*
 * Static helpers that forward view changes to an implementation chosen once at class load by API
 * level, plus property adapters built at the same time.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static ViewCompatImpl IMPL;
    public static final MultiPropertyAdapter TRANSITION_ALPHA;

    static {
        // API 29 and above get ViewCompatImpl29; older releases use the base ViewCompatImpl.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewCompatImpl29();
        } else {
            IMPL = new ViewCompatImpl();
        }
        TRANSITION_ALPHA = new MultiPropertyAdapter(Float.class, "translationAlpha", 11);
        new MultiPropertyAdapter(Rect.class, "clipBounds", 12);
    }

    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        IMPL.setLeftTopRightBottom(view, i, i2, i3, i4);
    }

    public static void setTransitionAlpha(View view, int i) {
        IMPL.setViewFlags(view, i);
    }
}
