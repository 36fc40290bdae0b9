/*
 * Wraps a view's root WindowInsets in WindowInsetsCompat and hands the root view to its impl,
 * returning null when there are no root insets, as for a detached view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat wrapped = WindowInsetsCompat.fromView(null, rootWindowInsets);
        WindowInsetsImpl impl = wrapped.impl;
        // The impl gets its back-reference to the wrapper before the root view is applied and
        // setup is finished.
        impl.setCompat(wrapped);
        View rootView = view.getRootView();
        impl.applyRootView(rootView);
        impl.applyRootViewInsets(rootView);
        impl.finishSetup();
        return wrapped;
    }
}
