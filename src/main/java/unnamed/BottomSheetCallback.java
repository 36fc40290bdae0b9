/*
 * Abstract bottom-sheet callback for slide and state changes; onLayout is optional and does
 * nothing by default.
 */
package unnamed;

import android.view.View;

public abstract class BottomSheetCallback {
   public abstract void onSlide(View bottomSheet, float slideOffset);

   public abstract void onStateChanged(View bottomSheet, int newState);

   public void onLayout(View bottomSheet) {
   }
}
