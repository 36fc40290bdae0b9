/*
 * A single instance is created eagerly in the static initializer and shared through INSTANCE.
 */
package unnamed;

import android.view.View;

public final class ViewCompatibilityChecker {
    public static final ViewCompatibilityChecker INSTANCE;

    static {
        INSTANCE = new ViewCompatibilityChecker();
    }

    public final boolean canHandle(final View view, final ViewKind viewKind, final CheckOptions checkOptions) {
        throw null;
    }
}
