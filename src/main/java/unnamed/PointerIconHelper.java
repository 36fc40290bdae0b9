/*
 * Singleton that sets a view's pointer icon from a PointerIconType. A StandardPointerIcon maps to
 * the system icon for its iconType; any other type maps to the default system icon.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void setPointerIcon(View view, PointerIconType type) {
        Context context = view.getContext();
        PointerIcon icon;
        if (type instanceof StandardPointerIcon) {
            icon = PointerIcon.getSystemIcon(context, ((StandardPointerIcon) type).iconType);
        } else {
            icon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        // Comparing first skips setPointerIcon when the view already holds an equal icon.
        if (!MediaUtils2.areEqual(view.getPointerIcon(), icon)) {
            view.setPointerIcon(icon);
        }

    }
}
