/*
 * A single callback that adjusts a view according to a float position supplied by the caller.
 */
package unnamed;

import android.view.View;

public interface ViewTransformer {
   void applyTransform(View v, float position);
}
