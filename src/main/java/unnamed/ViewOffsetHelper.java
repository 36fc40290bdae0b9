/*
 * Keeps a view shifted vertically by topOffset from a recorded initial top, and pulls any
 * horizontal shift back to the recorded initial left.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
   public final View view;
   public int topOffset;
   public int initialTop;
   public int initialLeft;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }

   public final void applyOffsets() {
      // Moves by the gap between the wanted offset and the current one. For example, topOffset 10,
      // initialTop 100 and getTop 105 move the view down by 5.
      int offsetDy = this.topOffset - (this.view.getTop() - this.initialTop);
      WeakHashMap viewMap = ViewCompatHelper.viewMap;
      this.view.offsetTopAndBottom(offsetDy);
      // The horizontal target offset is 0, so this moves the left edge back to initialLeft.
      int offsetDx = 0 - (this.view.getLeft() - this.initialLeft);
      this.view.offsetLeftAndRight(offsetDx);
   }

   /**
    * Returns true only when the offset changed and was applied; an equal value does nothing.
    */
   public final boolean setTopOffset(int topOffset) {
      if (this.topOffset != topOffset) {
         this.topOffset = topOffset;
         this.applyOffsets();
         return true;
      }
      return false;
   }
}
