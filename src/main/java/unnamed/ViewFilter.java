/*
 * Predicate over views: matches returns true for a selected view.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
   boolean matches(View view);
}
