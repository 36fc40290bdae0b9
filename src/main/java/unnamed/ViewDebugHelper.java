/*
 * Singleton exposing View.isShowingLayoutBounds, which requires API level 29 or higher.
 */
package unnamed;

import android.view.View;

public final class ViewDebugHelper {
   public static final ViewDebugHelper INSTANCE = new ViewDebugHelper();

   public final boolean isLayoutBoundsShown(View view) {
      return view.isShowingLayoutBounds();
   }
}
