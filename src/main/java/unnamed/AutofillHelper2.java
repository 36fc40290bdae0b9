/*
 * Static helper that reports a virtual child's visibility change for a view to the given
 * AutofillManager.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class AutofillHelper2 {
    public static void notifyVisibilityChanged(View view, AutofillManager autofillManager, int i, boolean isVisible) {
        autofillManager.notifyViewVisibilityChanged(view, i, isVisible);
    }
}
