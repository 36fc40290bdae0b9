/*
 * Sets the enabled state of a view and, for a view group, of each descendant through depth-first
 * recursion. A null view, including a null child, is ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewEnabler {
    public static void setEnabledRecursively(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The group itself is updated before its children.
            viewGroup.setEnabled(enabled);
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setEnabledRecursively(viewGroup.getChildAt(i), enabled);
            }
            return;
        }
        view.setEnabled(enabled);
    }
}
