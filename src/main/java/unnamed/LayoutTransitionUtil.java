/*
 * Provides a shared full-size layout-params object with zero margins, and a recursive check for
 * whether any layout transition in a view tree is running.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtil {
    /**
     * One shared instance, so anyone who changes it changes it for every user.
     */
    public static final ViewGroup.MarginLayoutParams MATCH_PARENT_PARAMS = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        MATCH_PARENT_PARAMS.setMargins(0, 0, 0, 0);
    }

    // True if the view or any of its descendants is running a layout transition
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            LayoutTransition transition = vp.getLayoutTransition();
            // Depth-first: it returns true at the first running transition, and views that aren't
            // ViewGroups, or groups with no children, yield false.
            if (transition == null || !transition.isChangingLayout()) {
                int count = vp.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (!isLayoutChanging(vp.getChildAt(i))) continue;
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
