/*
 * Immutable wrapper around a single View, set once at construction.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper {

    public final View view;

    public ViewWrapper(final View view) {
        this.view = view;
    }
}
