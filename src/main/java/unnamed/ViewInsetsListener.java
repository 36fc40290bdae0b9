/*
 * Receives a view with its insets and returns the insets to apply.
 */
package unnamed;

import android.view.View;

public interface ViewInsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
